/*
 * A callback base that does nothing on start or on a reply, and shows a short toast through the
 * application context for network failures and HTTP error codes. Subclasses supply onSuccess and
 * onBusinessError; the stored context is not read by these methods.
 */
package com.jaldalia.leplus.network;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.AppContext;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ToastCallback<T> extends ApiCallback<T> {
    protected Context context;

    public ToastCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(Request request) {
    }

    @Override
    public void onNetworkError(Request request, Exception e) {
        Toast.makeText(AppContext.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Response response) {
    }

    @Override
    public void onHttpError(Response response, int responseCode, Exception e) {
        Toast.makeText(AppContext.getContext(), "网络有错", Toast.LENGTH_SHORT).show();
    }
}
