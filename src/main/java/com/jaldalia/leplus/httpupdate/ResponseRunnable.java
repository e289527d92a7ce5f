/*
 * Delivers the general onResponse notice on the main thread. RequestCallback posts it before the
 * specific outcome, so it runs first.
 */
package com.jaldalia.leplus.httpupdate;

import okhttp3.Response;

class ResponseRunnable implements Runnable {
    final OkHttpHelper helper;
    final TypeCallback callback;
    final Response response;

    ResponseRunnable(OkHttpHelper helper, TypeCallback callback, Response response) {
        this.helper = helper;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onResponse(response);
    }
}
