/*
 * After a reset code is sent, blocks further taps on the code button and starts its countdown. A
 * failure only shows the server's message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class ResetPwdSendCodeCallback extends LoadingCallback {
    final ResetPwdActivity activity;

    ResetPwdSendCodeCallback(ResetPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        // Taps are blocked before the countdown starts, so a new code cannot be requested while
        // the countdown runs.
        activity.getCodeButton.setClickable(false);
        activity.startCountdown();
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        ToastUtils.showToast(activity, description);
    }
}
