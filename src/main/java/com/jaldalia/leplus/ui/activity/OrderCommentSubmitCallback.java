/*
 * Handles the reply to submitting an order comment from OrderCommentActivity. Both outcomes
 * dismiss loadingDialog and finish the activity. Success also broadcasts refundOk. A business
 * error instead sets RESULT_OK and shows the server message.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCommentSubmitCallback extends LoadingCallback {
    final OrderCommentActivity activity;

    OrderCommentSubmitCallback(OrderCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            // A missing Message key skips only this toast; the dismiss, broadcast and finish below
            // still run.
            TimedToast.showToast(this.activity, json.getString("Message"), TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog is dismissed before finish so its window is not left behind. refundOk
        // lets any receiver registered for that action refresh.
        this.activity.loadingDialog.dismiss();
        // No result code is set on this path, so a caller that started the screen for a result
        // gets the default RESULT_CANCELED.
        this.activity.sendBroadcast(new Intent("refundOk"));
        this.activity.finish();
    }

    @Override
    public void onBusinessError(String code, String message) {
        // The dialog is dismissed before finish, as on success, so its window closes along with
        // the activity.
        this.activity.loadingDialog.dismiss();
        TimedToast.showToast(this.activity, message, TimedToast.LENGTH_SHORT);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
