/*
 * Delivers a transport failure, where no response exists, to the callback on the main thread after
 * OkHttpHelper.notifyRequestFailure posts it; only the request and the IOException are passed on.
 */
package com.jaldalia.leplus.httpupdate;

import java.io.IOException;

import okhttp3.Request;

class IoErrorRunnable implements Runnable {

    final OkHttpHelper helper;
    final TypeCallback callback;
    final Request request;
    final IOException exception;

    IoErrorRunnable(OkHttpHelper helper, TypeCallback callback, Request request, IOException e) {
        this.helper = helper;
        this.callback = callback;
        this.request = request;
        this.exception = e;
    }

    @Override
    public void run() {
//                  失败回调
        callback.onRequestFailure(request, exception);
    }
}
