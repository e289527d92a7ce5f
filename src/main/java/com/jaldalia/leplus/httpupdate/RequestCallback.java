/*
 * Runs on an OkHttp worker thread and turns each finished call into a general onResponse notice
 * followed by one outcome notice: a transport failure, a parsed or raw success, a special status
 * code, or an error. Every notice goes through OkHttpHelper, which posts it to the main thread, so
 * no TypeCallback method is called here directly.
 */
package com.jaldalia.leplus.httpupdate;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

class RequestCallback implements Callback {

    final OkHttpHelper helper;
    final TypeCallback callback;
    final Request request;

    RequestCallback(OkHttpHelper helper, TypeCallback callback, Request request) {
        this.helper = helper;
        this.callback = callback;
        this.request = request;
    }

    //    okhttp子线程
    @Override
    public void onFailure(Call call, IOException e) {
        //失败回调统一处理
        helper.notifyRequestFailure(callback, request, e);
    }

    //    okhttp子线程
    @Override
    public void onResponse(Call call, Response response) throws IOException {

        //通知回调 在各个回调前调用
        // Posted before any outcome runnable, so on the main thread the response notice runs
        // first.
        helper.notifyResponse(callback, response);

        if (response.isSuccessful()) {//成功

            // The body is read to a string here, off the main thread. An OkHttp body can be read
            // only once, so result is the one copy passed on.
            String result = response.body().string();
            Log.e(OkHttpHelper.TAG, "result=" + result);

            // An exact String type skips Gson and delivers the raw body text.
            if (callback.valueType == String.class) {
                helper.notifySuccess(callback, response, result);
//                    这里要强调的是：OkHttp提供的Response类很容易弄混淆的，比如response.toString()
//                    返回的并不是网络请求返回的数据, 要注意！
//                    而.body().string()返回的是真正的网络返回值。
                Log.e(OkHttpHelper.TAG, "mType=String");
            } else {

                try {
                    Log.e(OkHttpHelper.TAG, "mType=Object");
                    Object obj = helper.gson.fromJson(result, callback.valueType);
                    helper.notifySuccess(callback, response, obj);
                } catch (JsonParseException e) {
                    // A body that fails to parse is reported as an error even though the status
                    // was successful.
                    helper.notifyError(callback, response, e);
                    return;
                }
            }
        } else {
//                    不成功，请求正常但是服务器获取数据失败，见错误码   可能是 response error,如404
            if (response.code() == OkHttpHelper.CODE_PAYMENT_REQUIRED
                    || response.code() == OkHttpHelper.CODE_FORBIDDEN
                    || response.code() == OkHttpHelper.CODE_UNAUTHORIZED) {
                // 401, 402 and 403 go to onResponseCode; every other non-2xx code reaches
                // onResponseError with a null exception.
                helper.notifyResponseCode(callback, response);
            } else {
                //                            可能是 response error,如404
                helper.notifyError(callback, response, null);
            }

        }

    }
}
