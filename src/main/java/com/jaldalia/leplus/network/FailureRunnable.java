package com.jaldalia.leplus.network;

import okhttp3.bn;

class FailureRunnable implements Runnable {
    final ApiCallback callback;
    final Exception exception;
    final HttpManager manager;
    final bn response;

    FailureRunnable(HttpManager manager, ApiCallback callback, bn response, Exception exception) {
        this.manager = manager;
        this.callback = callback;
        this.response = response;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Passes response.c() as responseCode; exception is null when this is posted from
        // ResponseHandler.
        callback.onHttpError(response, response.c(), exception);
    }
}
