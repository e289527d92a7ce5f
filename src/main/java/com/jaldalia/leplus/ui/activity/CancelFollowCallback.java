package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.ToastUtils2;

import okhttp3.Response;

import org.json.JSONObject;

class CancelFollowCallback extends ToastCallback {

    final BussinessDetailActivity activity;

    CancelFollowCallback(BussinessDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        activity.hasFollow = false;
        activity.followButton.setBackgroundResource(R.drawable.we);
        activity.followCount--;
        activity.followCountText.setText(activity.followCount + "人");
    }

    @Override
    public void onBusinessError(String code, String message) {
        ToastUtils2.showToast(activity, message, Toast.LENGTH_SHORT);
    }
}
