/*
 * Handles the server reply to a password change sent through LoadingCallback. A business error
 * shows the server's message as a short toast. Success shows a confirmation toast and then calls
 * logout on the activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;

import org.json.JSONObject;

class ChangePwdCallback extends LoadingCallback {
    final ChangePwdActivity activity;

    ChangePwdCallback(ChangePwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject result) {
        Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.logout();
    }
}
