/*
 * Posts a charge request on a background thread. onPreExecute removes the click listeners of all
 * five pay buttons so that no second request can start. doInBackground turns the first SdkRequest
 * into JSON with Gson and posts it to CHARGE_URL. onPostExecute logs the reply, or calls
 * showMessage when there was no reply.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

class SdkRequestTask extends AsyncTask {
    final ClientSDKActivity activity;

    SdkRequestTask(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestSdk(((SdkRequest[]) params));
    }

    protected String requestSdk(SdkRequest... requests) {
        // execute must be given at least one SdkRequest; only the first one is sent.
        SdkRequest request = requests[0];
        String result = null;
        // Gson writes fields a and b as the JSON keys and leaves out the transient activity field.
        String json = new Gson().toJson(request);
        try {
            result = ClientSDKActivity.postJson(ClientSDKActivity.CHARGE_URL, json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onSdkResult(((String) result));
    }

    @Override
    protected void onPreExecute() {
        activity.firstPayButton.setOnClickListener(null);
        activity.secondPayButton.setOnClickListener(null);
        activity.thirdPayButton.setOnClickListener(null);
        activity.fourthPayButton.setOnClickListener(null);
        activity.fifthPayButton.setOnClickListener(null);
    }

    protected void onSdkResult(String result) {
        if (result == null) {
            activity.showMessage("", "", "");
        } else {
            Log.d("", result);
        }
    }
}
