package com.jaldalia.leplus.network;

import okhttp3.bn;

import org.json.JSONObject;

/**
 * Delivers the already parsed body to onSuccess on the handler's thread.
 */
class SuccessRunnable implements Runnable {
    final ApiCallback callback;
    final JSONObject json;
    final HttpManager manager;
    final bn response;

    SuccessRunnable(HttpManager manager, ApiCallback callback, bn response, JSONObject json) {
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
