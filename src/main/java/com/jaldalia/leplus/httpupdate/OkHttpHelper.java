/*
 * Wraps one shared OkHttpClient so callers can send GET or JSON POST requests asynchronously and
 * receive every outcome through a TypeCallback. execute calls onRequest on the caller's thread and
 * then enqueues the call with a RequestCallback. That callback runs on an OkHttp worker thread and
 * reports back through the notify methods, which wrap each outcome in a runnable posted to a
 * main-looper Handler. So every TypeCallback method except onRequest runs on the main thread, in
 * posting order.
 */
package com.jaldalia.leplus.httpupdate;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {

    public static final String TAG = "OkHttpHelper";
    /**
     * RequestCallback sends these three status codes to onResponseCode rather than
     * onResponseError.
     */
    public static final int CODE_UNAUTHORIZED = 401;// 401-Unauthorized
    public static final int CODE_PAYMENT_REQUIRED = 402;// 402-Payment Required
    public static final int CODE_FORBIDDEN = 403;// 403-Forbidden
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created eagerly when the class loads, so every caller shares one client, one Gson and one
     * Handler.
     */
    private static OkHttpHelper instance = new OkHttpHelper();
    /**
     * Package-private so that RequestCallback can parse response bodies with it.
     */
    Gson gson;
    private OkHttpClient client;
    private Handler handler;

    private OkHttpHelper() {
        client = new OkHttpClient.Builder().connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .build();
        gson = new Gson();
        // Bound to the main looper, so runnables posted by the notify methods run on the UI thread
        // whichever thread posts them.
        handler = new Handler(Looper.getMainLooper());
    }

    public static OkHttpHelper getInstance() {
        return instance;
    }

    // the params string, if any, becomes the URL's query
    private String buildParams(String mUrl, String mJson) {
        // For url "a/list" and params "x=1" the result is "a/list?x=1". A null params string
        // leaves the URL unchanged.
        return mJson == null ? mUrl : mUrl + "?" + mJson;
    }

    // no body is built here
    private RequestBody buildRequestBody(String json) {
        return null;
    }

    private Request buildGetRequest(String url, String json) {
        return buildRequest(url, HttpMethodType.GET, json);
    }


    private Request buildPostRequest(String url, String json) {
        return buildRequest(url, HttpMethodType.POST, json);
    }

    private Request buildRequest(String url, HttpMethodType methodType, String json) {
        Request.Builder builder = new Request.Builder().url(url);

        if (methodType == HttpMethodType.POST) {
            RequestBody body = buildRequestBody(json);
            builder.post(body);
        } else if (methodType == HttpMethodType.GET) {
            // the params string is added to the URL
            url = buildParams(url, json);
            builder.url(url);
            builder.get();
        }

        return builder.build();
    }

    public void get(String url, TypeCallback callback) {
        // A null params string makes buildParams keep the URL as given.
        getWithParams(url, null, callback);
    }

    public void getWithParams(String url, String json, TypeCallback callback) {
        Request request = buildGetRequest(url, json);
        execute(request, callback);
    }

    public void post(String mUrl, String mJson, TypeCallback mCallback) {
        // The string is sent unchanged as the JSON body; the pager classes send their built
        // parameters this way.
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, mJson);
        Request request = new Request.Builder().url(mUrl).post(requestBody).build();
        execute(request, mCallback);
    }

    public void execute(Request request, TypeCallback callback) {
        //请求开始
        callback.onRequest(request);
        //异步请求
        Call call = client.newCall(request);
        // The callback keeps the request so that a transport failure can hand it back to
        // onRequestFailure.
        call.enqueue(new RequestCallback(this, callback, request));
    }

    enum HttpMethodType {
        GET,
        POST
    }

    //通知回调进行结果分发
    void notifyRequestFailure(final TypeCallback callback, final Request request, final IOException e) {
        //通知回调 请求失败
        handler.post(new IoErrorRunnable(this, callback, request, e));
    }

    void notifyError(final TypeCallback callback, final Response response, final Exception e) {
        handler.post(new ErrorRunnable(this, callback, response, e));
    }

    void notifyResponseCode(final TypeCallback callback, final Response response) {
        handler.post(new ResponseCodeRunnable(this, callback, response));
    }

    void notifySuccess(final TypeCallback callback, final Response response, final Object obj) {
        handler.post(new ObjectRunnable(this, obj, callback, response));
    }

    void notifyResponse(final TypeCallback callback, final Response response) {
        handler.post(new ResponseRunnable(this, callback, response));
    }

}
