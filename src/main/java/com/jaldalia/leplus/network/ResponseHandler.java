/*
 * Receives OkHttp's result on a background thread and turns it into main-thread callbacks through
 * HttpManager. A failure goes to postNetworkError. Any reply first goes to postResponse. A 2xx
 * body is then parsed as a JSON object and split on its State field, while other status codes go
 * to postHttpError.
 */
package com.jaldalia.leplus.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class ResponseHandler implements Callback {
    final ApiCallback callback;
    final HttpManager manager;
    final Request request;

    ResponseHandler(HttpManager manager, ApiCallback callback, Request request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        manager.postNetworkError(callback, request, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        manager.postResponse(callback, response);
        if (response.isSuccessful()) {
            // string() reads the whole body on this background thread, and the body can be
            // consumed only once.
            String result = response.body().string();
            JSONTokener jsonTokener = new JSONTokener(result);
            Log.e(HttpManager.TAG, "result=" + result);
            try {
                JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
                int state = jsonObj.getInt("State");
                // getString throws when Message is absent, so even a successful State needs a
                // Message field.
                String errorMsg = jsonObj.getString("Message");
                // State 1 means success; any other integer, such as 0, posts the raw body and
                // Message as a business error.
                if (state == 1) {
                    manager.postSuccess(callback, response, jsonObj);
                } else {
                    manager.postBusinessError(callback, result, errorMsg);
                }
            } catch (JSONException | ClassCastException e) {
                // A body that is not a JSON object, or lacks State or Message, is only printed,
                // which leaves onResponse as the only callback.
                e.printStackTrace();
            }
        } else {
        	// When response.isSuccessful() is false, the exception passed on is null.
        	manager.postHttpError(callback, response, null);
        }
    }
}
