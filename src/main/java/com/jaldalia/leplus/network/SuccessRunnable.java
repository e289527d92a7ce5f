/*
 * Carries the reply and its parsed JSON object to onSuccess on the main thread; ResponseHandler
 * posts it only when the body's State is 1.
 */
package com.jaldalia.leplus.network;

import okhttp3.Response;

import org.json.JSONObject;

class SuccessRunnable implements Runnable {
    final ApiCallback callback;
    final JSONObject json;
    final HttpManager manager;
    final Response response;

    SuccessRunnable(HttpManager manager, ApiCallback callback, Response response, JSONObject json) {
        this.manager = manager;
        this.callback = callback;
        this.response = response;
        this.json = json;
    }

    @Override
    public void run() {
        callback.onSuccess(response, json);
    }
}
