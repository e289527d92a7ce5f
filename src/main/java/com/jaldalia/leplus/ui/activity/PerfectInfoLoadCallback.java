/*
 * Receives the response that carries a key for the head picture upload and passes that key on. On
 * failure it restores the form.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PerfectInfoLoadCallback extends LoadingCallback {
    final PerfectInformationActivity activity;

    PerfectInfoLoadCallback(PerfectInformationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        try {
            // Data is read straight from the response, not from an unwrapped object. A missing key
            // is only logged, so the upload never starts and nothing here re-enables the submit
            // button.
            String imgKeyParam = data.getString("Data");
            activity.uploadHeadPic(imgKeyParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(Request request, Exception e) {
        super.onNetworkError(request, e);
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
    }
}
