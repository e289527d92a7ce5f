package com.jaldalia.leplus.httpupdate;

import android.content.Context;

import okhttp3.bg;
import okhttp3.bn;

/**
 * Maps request and response events to the onStart and onFinish hooks. This class never calls
 * onProgress.
 */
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
    public void onRequest(bg request) {
        onStart();
    }

    @Override
    public void onResponse(bn response) {
        onFinish();
    }
}
