package com.jaldalia.leplus.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.av;
import okhttp3.az;
import okhttp3.bb;
import okhttp3.bg;
import okhttp3.bi;
import okhttp3.bj;
import okhttp3.bn;

import org.json.JSONObject;

/**
 * getInstance shares one manager; create() builds a separate one with its own fields on each call.
 */
public class HttpManager {
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_PAYMENT_REQUIRED = 402;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final av MEDIA_TYPE_JSON = av.a("application/json; charset=utf-8");
    public static final String TAG = "OkHttpManager";
    private az client = new bb().a(1000L, TimeUnit.SECONDS).b(1000L, TimeUnit.SECONDS).c();
    private com.google.gson.e gson;
    /**
     * Bound to the main looper, so every post method delivers its callback on the main thread, in
     * posting order.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static HttpManager instance = new HttpManager();
    private HttpManager(){}

    public static HttpManager create() {
        return new HttpManager();
    }

    public static HttpManager getInstance() {
        return instance;
    }



    /**
     * onStart runs on the caller's thread before the call is queued; every other callback arrives
     * through ResponseHandler.
     */
    public void enqueue(bg request, ApiCallback callback) {
        callback.onStart(request);
        client.a(request).a(new ResponseHandler(this, callback, request));
    }

    void postBusinessError(ApiCallback callback, String result, String errorMsg) {
        handler.post(new BusinessErrorRunnable(this, callback, result, errorMsg));
    }

    void postNetworkError(ApiCallback callback, bg request, IOException e) {
        handler.post(new NetworkErrorRunnable(this, callback, request, e));
    }

    void postResponse(ApiCallback callback, bn response) {
        handler.post(new ResponseRunnable(this, callback, response));
    }

    void postHttpError(ApiCallback callback, bn response, Exception e) {
        handler.post(new FailureRunnable(this, callback, response, e));
    }

    void postSuccess(ApiCallback callback, bn response, JSONObject jsonData) {
        handler.post(new SuccessRunnable(this, callback, response, jsonData));
    }



    /**
     * Logs url under tag url, then builds the request from url and json and enqueues it.
     */
    public void postJson(String url, String json, ApiCallback callback) {
        Log.d("url", url);
        bj requestBody = bj.a(MEDIA_TYPE_JSON, json);
        bg request = new bi().a(url).a(requestBody).d();
        enqueue(request, callback);
    }
}
