/*
 * Handles the server reply to an address change: on success the address given at construction is
 * shown in the activity's address label and stored on its user info, and on a business error only
 * a failure toast appears.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class AddressSaveCallback extends LoadingCallback {

    final EditProfileActivity activity;

    final String value;

    AddressSaveCallback(EditProfileActivity activity, Context context, String value) {
        super(context);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, "修改失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        // The label and the model change only after the server accepts the value, so a rejected
        // save leaves both as they were.
        activity.addressText.setText(value);
        activity.userInfo.setAddress(value);
    }

}
