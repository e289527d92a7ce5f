package com.jaldalia.leplus.network;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.AppContext;

import okhttp3.bg;
import okhttp3.bn;

/**
 * Answers transport failures with a short toast; subclasses still supply onSuccess and
 * onBusinessError.
 */
public abstract class ToastCallback<T> extends ApiCallback<T> {
    protected Context context;

    public ToastCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(bg request) {
    }

    @Override
    public void onNetworkError(bg request, Exception e) {
        // The toast uses AppContext's context, not the one passed in.
        Toast.makeText(AppContext.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(bn response) {
    }

    @Override
    public void onHttpError(bn response, int responseCode, Exception e) {
        Toast.makeText(AppContext.getContext(), "网络有错", Toast.LENGTH_SHORT).show();
    }
}
