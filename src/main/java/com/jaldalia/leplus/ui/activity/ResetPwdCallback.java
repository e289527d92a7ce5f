/*
 * After a password reset, logs the response, confirms with a toast and opens the splash screen.
 * Errors show the server's message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.ui.SplashActivity;

import okhttp3.Response;

import org.json.JSONObject;

class ResetPwdCallback extends LoadingCallback {
    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(Response response, JSONObject datas) {
        Log.e("REsetresponse", datas.toString());
        Toast.makeText(activity, "密码设置成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, SplashActivity.class);
        // No finish() call follows, so this screen is left open behind the new one.
        activity.startActivity(intent);
    }

    @Override
    public void onBusinessError(String code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
