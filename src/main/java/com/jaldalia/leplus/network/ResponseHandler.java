package com.jaldalia.leplus.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.bg;
import okhttp3.bn;
import okhttp3.o;
import okhttp3.q;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class ResponseHandler implements q {
    final ApiCallback callback;
    final HttpManager manager;
    final bg request;

    ResponseHandler(HttpManager manager, ApiCallback callback, bg request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    /**
     * Forwards the IOException to the callback's onNetworkError through the manager.
     */
    @Override
    public void a(o call, IOException e) {
        manager.postNetworkError(callback, request, e);
    }

    @Override
    public void a(o call, bn response) throws IOException {
        // This is posted first, so onResponse runs before the success or error callback for the
        // same response.
        manager.postResponse(callback, response);
        if (response.d()) {
            String result = response.h().g();
            JSONTokener jsonTokener = new JSONTokener(result);
            Log.e(HttpManager.TAG, "result=" + result);
            try {
                // The body must be a JSON object with int State and string Message. State 1 means
                // success; any other value means a business error.
                JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
                int state = jsonObj.getInt("State");
                String errorMsg = jsonObj.getString("Message");
                if (state == 1) {
                    manager.postSuccess(callback, response, jsonObj);
                } else {
                    manager.postBusinessError(callback, result, errorMsg);
                }
            } catch (JSONException e) {
                // A missing State or Message is only printed, which leaves onResponse as the only
                // callback.
                e.printStackTrace();
            }
        } else {
        	// When response.d() is false, the exception passed on is null.
        	manager.postHttpError(callback, response, null);
        }
    }
}
