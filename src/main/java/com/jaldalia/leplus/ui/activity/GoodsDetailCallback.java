/*
 * Fetches goods details. A data object is parsed with Gson into GoodsDetailBean, stored on the
 * activity and bound to the views. Without one, the response's top-level Message is toasted. A
 * business error toasts its message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsDetailCallback extends LoadingCallback {

    final GoodsDetailActivity activity;

    GoodsDetailCallback(GoodsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        JSONObject result = JsonUtils.getDataObject(response);
        if (result != null) {
            String responseData = result.toString();
            Gson gson = new Gson();
            Log.i("GoodsDetailActivity", "下载的商品详情" + responseData);
            activity.goodsDetail = gson.fromJson(responseData, GoodsDetailBean.class);
            // Runs after goodsDetail is assigned, since binding reads that field.
            activity.bindGoodsDetail();
        } else {
            try {
                String msg = response.getString("Message");
                ToastUtils.show(activity, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
