package com.jaldalia.leplus.httpupdate;

import android.content.Context;

import okhttp3.bg;
import okhttp3.bn;

/**
 * Holds the Context and gives empty defaults for request events, so subclasses override only what
 * they need.
 */
public abstract class BaseCallback<T> extends TypeCallback<T> {

    protected Context context;

    public BaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onRequest(bg request) {

    }

    @Override
    public void onRequestFailure(bg request, Exception e) {

    }

    @Override
    public void onResponseCode(bn response, int statusCode) {

    }

    @Override
    public void onResponse(bn response) {

    }
}
