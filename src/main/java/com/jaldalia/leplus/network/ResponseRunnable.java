/*
 * Delivers the raw reply to onResponse on the main thread; ResponseHandler posts it for every
 * reply, before any other result callback.
 */
package com.jaldalia.leplus.network;

import okhttp3.Response;

class ResponseRunnable implements Runnable {
    final ApiCallback callback;
    final HttpManager manager;
    final Response response;

    ResponseRunnable(HttpManager manager, ApiCallback callback, Response response) {
        this.manager = manager;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onResponse(response);
    }
}
