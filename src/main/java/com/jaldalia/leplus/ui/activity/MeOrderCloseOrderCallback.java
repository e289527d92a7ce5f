/*
 * Handles the close-order reply for MeOrderActivity. Success shows the server's Message and
 * reloads the order page at pendingPosition. A business error only shows its message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MeOrderCloseOrderCallback extends LoadingCallback {
    /**
     * pendingPosition is read only when the reply arrives, so the activity must set it before
     * sending the request and keep it unchanged until then.
     */
    final MeOrderActivity activity;
    MeOrderCloseOrderCallback(MeOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNetworkError(okhttp3.Request request, Exception e) {
        // The base LoadingCallback handling is kept as is, and a network failure does not reload
        // the page.
        super.onNetworkError(request, e);
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            // getString throws JSONException when the Message key is absent, and then no success
            // toast appears.
            TimedToast.showToast(this.activity, json.getString("Message"), TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reload still runs when Message is missing, since the JSONException is only logged.
        this.activity.loadOrderPage(this.activity.pendingPosition);
    }

    @Override
    public void onBusinessError(String code, String message) {
        TimedToast.showToast(this.activity, message, TimedToast.LENGTH_SHORT);
    }
}
