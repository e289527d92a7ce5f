/*
 * Handles the confirm-receipt reply on OrderDetailActivity the same way as the close-order
 * callback: it shows Message, reloads the detail and broadcasts refundOk.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailConfirmReceiptCallback extends LoadingCallback {
    final OrderDetailActivity activity;

    OrderDetailConfirmReceiptCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            // getString throws if Message is missing. The exception is only printed, so the detail
            // still reloads.
            TimedToast.showToast(this.activity, json.getString("Message"), TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The detail is reloaded and refundOk broadcast only on success. A business error just
        // shows the message.
        this.activity.loadOrderDetail();
        this.activity.sendBroadcast(new Intent("refundOk"));
    }

    @Override
    public void onBusinessError(String code, String message) {
        // After a business error the screen keeps the detail it already shows, with no reload and
        // no broadcast.
        TimedToast.showToast(this.activity, message, TimedToast.LENGTH_SHORT);
    }
}
