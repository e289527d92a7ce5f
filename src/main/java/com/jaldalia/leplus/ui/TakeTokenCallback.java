/*
 * First step of changing the wall image. The token request's Data string is handed to the
 * fragment's uploadImage; a business error only hides the loading dialog.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TakeTokenCallback extends ToastCallback {
    final SettingFragment fragment;

    TakeTokenCallback(SettingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBusinessError(String code, String message) {
        // 此处不Toast
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject data) {
        String key;
        try {
            key = data.getString("Data");
            fragment.uploadImage(key);
        } catch (JSONException e) {
            // A reply without a string Data value is only printed, and no upload starts.
            e.printStackTrace();
        }
    }
}
