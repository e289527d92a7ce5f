/*
 * Sends requests through one OkHttpClient and hands each outcome back on the main thread. enqueue
 * calls onStart on the caller's thread, then OkHttp delivers to a ResponseHandler on a background
 * thread. That handler calls the post methods, and each one wraps the callback in a Runnable
 * posted to a main-looper Handler. postJson builds a JSON POST and uses the same path.
 */
package com.jaldalia.leplus.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_PAYMENT_REQUIRED = 402;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String TAG = "OkHttpManager";
    private OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1000L, TimeUnit.SECONDS).readTimeout(1000L, TimeUnit.SECONDS).build();
    private com.google.gson.Gson gson;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * getInstance returns this shared object; create instead builds a separate manager with its
     * own client and handler.
     */
    private static HttpManager instance = new HttpManager();
    private HttpManager(){}

    public static HttpManager create() {
        return new HttpManager();
    }

    public static HttpManager getInstance() {
        return instance;
    }



    public void enqueue(Request request, ApiCallback callback) {
        // onStart runs synchronously on the calling thread before the call is queued.
        callback.onStart(request);
        client.newCall(request).enqueue(new ResponseHandler(this, callback, request));
    }

    /**
     * Posts run on the main looper in posting order, so the onResponse that ResponseHandler posts
     * first always arrives before the outcome callback.
     */
    void postBusinessError(ApiCallback callback, String result, String errorMsg) {
        handler.post(new BusinessErrorRunnable(this, callback, result, errorMsg));
    }

    void postNetworkError(ApiCallback callback, Request request, IOException e) {
        handler.post(new NetworkErrorRunnable(this, callback, request, e));
    }

    void postResponse(ApiCallback callback, Response response) {
        handler.post(new ResponseRunnable(this, callback, response));
    }

    void postHttpError(ApiCallback callback, Response response, Exception e) {
        handler.post(new FailureRunnable(this, callback, response, e));
    }

    void postSuccess(ApiCallback callback, Response response, JSONObject jsonData) {
        handler.post(new SuccessRunnable(this, callback, response, jsonData));
    }



    public void postJson(String url, String json, ApiCallback callback) {
        Log.d("url", url);
        // The string is sent unchanged with a UTF-8 JSON content type and is not validated here.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        enqueue(request, callback);
    }
}
