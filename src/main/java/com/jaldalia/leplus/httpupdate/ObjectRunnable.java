/*
 * Delivers a successful result on the main thread after OkHttpHelper.notifySuccess posts it. The
 * object is the raw body string when the callback's valueType is String, and the Gson-parsed value
 * otherwise.
 */
package com.jaldalia.leplus.httpupdate;

import android.util.Log;

import okhttp3.Response;

class ObjectRunnable implements Runnable {

    final OkHttpHelper helper;
    final Object object;
    final TypeCallback callback;
    final Response response;

    ObjectRunnable(OkHttpHelper helper, Object object, TypeCallback callback, Response response) {
        this.helper = helper;
        this.object = object;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        Log.e("obj", "mHandler  :" + object.toString());
        callback.onSuccess(response, object);

    }
}
