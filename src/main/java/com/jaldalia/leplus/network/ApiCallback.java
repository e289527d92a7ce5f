/*
 * Hooks HttpManager calls for one request: onStart before sending, then on the main thread
 * onNetworkError, or onResponse followed by at most one of onSuccess, onBusinessError or
 * onHttpError.
 */
package com.jaldalia.leplus.network;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class ApiCallback<T> {
    public abstract void onBusinessError(String result, String errorMsg);

    public abstract void onHttpError(Response response, int responseCode, Exception e);

    public abstract void onNetworkError(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onStart(Request request);

    public abstract void onSuccess(Response response, JSONObject obj);
}
