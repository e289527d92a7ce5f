/*
 * Handles the reply to an SMS code request in PayPwdFindActivity. Success makes the send-code
 * button unclickable and calls startCountdown; a business error only shows the server's message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class SmsCodeCallback extends LoadingCallback {

    final PayPwdFindActivity activity;

    SmsCodeCallback(PayPwdFindActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

        @Override
        public void onBusinessError(String errorCode, String message){

        ToastUtils.showToast(this.activity,message);
        }


        @Override
        public void onSuccess(Response response,
        JSONObject body){
        // Turning off clicks keeps a second code request from being sent while the countdown runs.
        this.activity.sendCodeButton.setClickable(false);
        this.activity.startCountdown();


        }
        }
