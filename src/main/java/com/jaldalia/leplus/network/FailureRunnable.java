package com.jaldalia.leplus.network;

import okhttp3.Response;

class FailureRunnable implements Runnable {
    final ApiCallback callback;
    final Exception exception;
    final HttpManager manager;
    final Response response;

    FailureRunnable(HttpManager manager, ApiCallback callback, Response response, Exception exception) {
        this.manager = manager;
        this.callback = callback;
        this.response = response;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Passes response.code() as responseCode; exception is null when this is posted from
        // ResponseHandler.
        callback.onHttpError(response, response.code(), exception);
    }
}
