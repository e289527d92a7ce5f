/*
 * Handles the reply to saving a new pay password from PayPwdChangeActivity. A business error only
 * shows the server's message and leaves the screen open; success toasts a confirmation and
 * finishes the activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;

import okhttp3.Response;

import org.json.JSONObject;

class PwdChangeCallback extends LoadingCallback {

    final PayPwdChangeActivity activity;

    PwdChangeCallback(PayPwdChangeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(Response response, JSONObject body) {
        Toast.makeText(this.activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
