package com.jaldalia.leplus.network;

import okhttp3.bg;
import okhttp3.bn;

import org.json.JSONObject;

/**
 * HttpManager posts every callback except onStart to a main-looper handler.
 */
public abstract class ApiCallback<T> {
    /**
     * result is the raw response body; errorMsg is its Message field.
     */
    public abstract void onBusinessError(String result, String errorMsg);

    public abstract void onHttpError(bn response, int responseCode, Exception e);

    public abstract void onNetworkError(bg request, Exception e);

    public abstract void onResponse(bn response);

    public abstract void onStart(bg request);

    public abstract void onSuccess(bn response, JSONObject obj);
}
