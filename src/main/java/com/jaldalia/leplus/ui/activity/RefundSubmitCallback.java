/*
 * Handles the refund-submit reply for RefundActivity. On success it shows the server's Message,
 * broadcasts "refundOk" and closes the screen. On a business error it only shows the description.
 * LoadingCallback gets the context at construction.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RefundSubmitCallback extends LoadingCallback {
    final RefundActivity activity;

    RefundSubmitCallback(RefundActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        try {
            // If "Message" is missing, the broadcast and finish are skipped and the screen stays
            // open.
            TimedToast.showToast(activity, data.getString("Message"), Toast.LENGTH_SHORT);
            // The "refundOk" action is sent before this screen closes.
            activity.sendBroadcast(new Intent("refundOk"));
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        // On this path no broadcast is sent and the screen is not finished.
        TimedToast.showToast(activity, description, Toast.LENGTH_SHORT);
    }
}
