package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils2;

import okhttp3.Response;

import org.json.JSONObject;

class BusinessDetailCallback extends LoadingCallback {

    final BussinessDetailActivity activity;

    BusinessDetailCallback(BussinessDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        activity.detail = JsonUtils.fromJson(JsonUtils.getDataObject(json).toString(), Bussiness.class);
        activity.initAdapters();
    }

    @Override
    public void onBusinessError(String code, String message) {
        ToastUtils2.showToast(activity, message, Toast.LENGTH_SHORT);
    }
}
