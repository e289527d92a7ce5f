/*
 * Network callback whose success and business-error handlers do nothing; any other behavior comes
 * from ToastCallback, and the stored activity is not read here.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;

import org.json.JSONObject;

class EmptyCallback extends ToastCallback {

    final ChatActivity activity;

    EmptyCallback(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject json) {

    }

    @Override
    public void onBusinessError(String code, String msg) {

    }
}
