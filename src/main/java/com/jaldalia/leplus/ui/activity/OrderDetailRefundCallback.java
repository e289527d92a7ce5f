/*
 * Reports a refund request on the order detail screen. A business error shows the server's
 * message. Success shows the reply's Message field, reloads the order details and broadcasts
 * refundOk so other screens listening for it can update.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailRefundCallback extends LoadingCallback {

    final OrderDetailActivity activity;

    OrderDetailRefundCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        TimedToast.showToast(this.activity, message, TimedToast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Response response, JSONObject body) {
        try {
            TimedToast.showToast(this.activity, body.getString("Message"), TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 退款成功之后刷新订单
        this.activity.loadOrderDetail();
        this.activity.sendBroadcast(new Intent("refundOk"));
    }
}
