/*
 * Handles the server reply to adding a receiver. A business error shows the message as a short
 * toast and leaves AddReceiverActivity open. Success toasts the server's Message and closes the
 * screen with RESULT_OK.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddReceiverCallback extends LoadingCallback {

    final AddReceiverActivity activity;

    AddReceiverCallback(AddReceiverActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {
        TimedToast.showToast(activity, message, TimedToast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            String message = json.getString("Message");
            TimedToast.showToast(activity, message, TimedToast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RESULT_OK tells the caller a receiver was added; it is set even when Message is missing.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
