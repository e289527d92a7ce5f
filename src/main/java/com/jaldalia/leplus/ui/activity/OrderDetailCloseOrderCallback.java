/*
 * Handles the close-order reply on OrderDetailActivity. Success shows the server's Message,
 * reloads the detail and broadcasts refundOk; a business error only shows a toast. The activity is
 * not finished in either case, so the user stays on the refreshed detail.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCloseOrderCallback extends LoadingCallback {
    final OrderDetailActivity activity;

    OrderDetailCloseOrderCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNetworkError(okhttp3.Request request, Exception e) {
        // LoadingCallback's default handling is kept, and no reload or broadcast happens after a
        // network failure.
        super.onNetworkError(request, e);
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            TimedToast.showToast(this.activity, json.getString("Message"), TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even if Message is missing. refundOk lets any receiver registered for that
        // action refresh.
        this.activity.loadOrderDetail();
        // The intent carries only an action and is sent unordered, so sendBroadcast returns
        // without waiting for receivers.
        this.activity.sendBroadcast(new Intent("refundOk"));
    }

    @Override
    public void onBusinessError(String code, String message) {
        TimedToast.showToast(this.activity, message, TimedToast.LENGTH_SHORT);
    }
}
