/*
 * Only logs the result of setting the user's signature: an error with its code and message, or
 * success with the signature text that was sent. No screen state changes.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;

import com.tencent.TIMCallBack;

class SignatureCallback implements TIMCallBack {
    final SettingFragment fragment;
    final String signature;

    SignatureCallback(SettingFragment fragment, String signature) {
        this.fragment = fragment;
        this.signature = signature;
    }

    @Override
    public void onError(int code, String msg) {
        Log.w("Signature", "setSelfSignature->error:" + code + "," + msg);
    }

    @Override
    public void onSuccess() {
        Log.e("setMySign", signature);
    }
}
