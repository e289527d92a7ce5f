/*
 * Handles the reply to the SMS-verified pay-password reset in PayPwdFindActivity. On success it
 * logs the reply, toasts that SMS verification passed, opens PayPwdSetActivity to set a new
 * password, and finishes the find screen so Back does not return to it. A business error only
 * shows the server's message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;

import okhttp3.Response;

import org.json.JSONObject;

class PwdResetCallback extends LoadingCallback {

    final PayPwdFindActivity activity;

    PwdResetCallback(PayPwdFindActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onSuccess(Response response, JSONObject resp) {
        Log.e("REsetresponse",resp.toString());
        Toast.makeText(this.activity, "短信验证成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.activity, PayPwdSetActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();

    }
}
