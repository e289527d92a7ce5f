/*
 * Delivers a 401, 402 or 403 status to onResponseCode on the main thread, reading the code from
 * the response when it runs.
 */
package com.jaldalia.leplus.httpupdate;

import okhttp3.Response;

class ResponseCodeRunnable implements Runnable {

    final OkHttpHelper helper;
    final TypeCallback callback;
    final Response response;

    ResponseCodeRunnable(OkHttpHelper helper, TypeCallback callback, Response response) {
        this.helper = helper;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        //                  失败回调
        callback.onResponseCode(response, response.code());

    }
}
