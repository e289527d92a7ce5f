/*
 * Delivers an error outcome on the main thread. The exception is null for an error status, and it
 * is a JsonParseException when a successful body failed to parse, so the code passed may then be
 * 2xx.
 */
package com.jaldalia.leplus.httpupdate;

import okhttp3.Response;

class ErrorRunnable implements Runnable {
    final OkHttpHelper helper;
    final TypeCallback callback;
    final Response response;
    final Exception exception;

    ErrorRunnable(OkHttpHelper helper, TypeCallback callback, Response response, Exception e) {
        this.helper = helper;
        this.callback = callback;
        this.response = response;
        this.exception = e;
    }

    @Override
    public void run() {
//                  失败回调
//                  可能是 response error,如404
        callback.onResponseError(response, response.code(), exception);

    }
}
