/*
 * Handles the reply to the old pay-password check in PayPwdChangeActivity. A true Data field means
 * the old password matched: it toasts success, clears checkingOldCode so the next entry is taken
 * as the new password, and updates the hint. A false Data field or a business error keeps the
 * activity in old-password mode and asks for the old password again.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class OldPwdVerifyCallback extends LoadingCallback {

    final PayPwdChangeActivity activity;

    OldPwdVerifyCallback(PayPwdChangeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        Toast.makeText(this.activity, "网络请求失败" , Toast.LENGTH_SHORT).show();
        this.activity.hintView.setText("请重新输入原支付密码");
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
            try {
                if(data.getBoolean("Data")) {
                    Toast.makeText(this.activity, "密码校验成功" , Toast.LENGTH_SHORT).show();
                    // Clearing checkingOldCode switches PayPwdChangeInputListener to new-password
                    // entry.
                    this.activity.checkingOldCode = false;
                    this.activity.hintView.setText("请输入新支付密码");
                } else {
                    Toast.makeText(this.activity, "密码校验失败" , Toast.LENGTH_SHORT).show();
                    this.activity.hintView.setText("请重新输入原支付密码");
                }
            } catch (JSONException e) {
                // A reply without a boolean Data field ends up here, and the hint and mode stay
                // unchanged.
                e.printStackTrace();
            }
    }

}
