/*
 * Maps onRequest to onStart and onResponse to onFinish, all empty by default. A failure reaches
 * onFinish only if a subclass calls it, as GiftCallback does.
 */
package com.jaldalia.leplus.httpupdate;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

public abstract class SimpleCallback<T> extends BaseCallback<T> {

    public SimpleCallback(Context context) {
        super(context);
    }

    public void onStart() {
    }

    public void onProgress(int currentBytes) {
    }

    public void onFinish() {
    }

    @Override
    public void onRequest(Request request) {
        onStart();
    }

    @Override
    public void onResponse(Response response) {
        onFinish();
    }
}
