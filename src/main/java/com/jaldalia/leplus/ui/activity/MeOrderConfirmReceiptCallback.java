/*
 * Handles the confirm-receipt reply for MeOrderActivity. Success shows the server's Message and
 * reloads the page, and a business error shows only the error text.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MeOrderConfirmReceiptCallback extends LoadingCallback {
    final MeOrderActivity activity;

    MeOrderConfirmReceiptCallback(MeOrderActivity activity, Context context) {
        super(context);
        // The activity must outlive the request, because the reply writes to its views and reads
        // pendingPosition.
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            // A missing Message key throws here and skips only this toast.
            TimedToast.showToast(this.activity, json.getString("Message"), TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even when the response has no Message field, because the JSONException above
        // is only logged. The reload targets the row saved in pendingPosition.
        this.activity.loadOrderPage(this.activity.pendingPosition);
    }

    @Override
    public void onBusinessError(String code, String message) {
        // No reload happens here, so the list keeps the order's old state after a business error.
        TimedToast.showToast(this.activity, message, TimedToast.LENGTH_SHORT);
    }
}
