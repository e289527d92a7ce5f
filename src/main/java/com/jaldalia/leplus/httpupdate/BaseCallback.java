/*
 * Gives TypeCallback subclasses empty defaults for the request, failure, status-code and response
 * hooks, so each overrides only what it needs. It also keeps the Context passed to its constructor
 * for subclasses to use.
 */
package com.jaldalia.leplus.httpupdate;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> extends TypeCallback<T> {

    protected Context context;

    public BaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onRequest(Request request) {

    }

    @Override
    public void onRequestFailure(Request request, Exception e) {

    }

    @Override
    public void onResponseCode(Response response, int statusCode) {

    }

    @Override
    public void onResponse(Response response) {

    }
}
