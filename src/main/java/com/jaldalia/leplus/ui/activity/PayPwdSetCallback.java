package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;

import okhttp3.Response;

import org.json.JSONObject;

class PayPwdSetCallback extends LoadingCallback {

    final PayPwdSetActivity activity;

    PayPwdSetCallback(PayPwdSetActivity activity, Context context) {
        super(context);
        this.activity = activity;


    }

    @Override
    public void onBusinessError(String errorCode, String message) {

    }

    @Override
    public void onSuccess(Response response, JSONObject body) {
        // Reloads the wallet once the password is saved. Business errors are ignored, so nothing
        // shows on failure.
        this.activity.loadWallet();

    }
}
