package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class PayPwdSetCallback extends LoadingCallback {

    final PayPwdSetActivity activity;

    PayPwdSetCallback(PayPwdSetActivity activity, Context context) {
        super(context);
        this.activity = activity;


    }

    /**
     * Shows the server's message and starts the entry again, as a mismatched confirmation does.
     */
    @Override
    public void onBusinessError(String errorCode, String message) {
        ToastUtils.showToast(activity, message);
        this.activity.passwordView.clearPassword();
        this.activity.awaitingFirstEntry = true;
        this.activity.hintView.setText("请重新输入支付密码");
    }

    @Override
    public void onSuccess(Response response, JSONObject body) {
        // Reloads the wallet once the password is saved.
        this.activity.loadWallet();

    }
}
