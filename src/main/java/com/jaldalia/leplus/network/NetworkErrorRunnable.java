/*
 * Runs on the main thread to hand an OkHttp failure, one with no response, to onNetworkError,
 * first logging whether the callback is null.
 */
package com.jaldalia.leplus.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Request;

class NetworkErrorRunnable implements Runnable {
    final ApiCallback callback;
    final IOException exception;
    final HttpManager manager;
    final Request request;

    NetworkErrorRunnable(HttpManager manager, ApiCallback callback, Request request, IOException exception) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.e("debug", "callback=" + (callback == null ? "空" : "非空"));
        callback.onNetworkError(request, exception);
    }
}
