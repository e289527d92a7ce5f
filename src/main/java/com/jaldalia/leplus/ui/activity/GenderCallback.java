/*
 * Handles the reply to a gender change: on success it shows 男 for "0" and 女 otherwise, and stores
 * the code as an int on the activity's user info.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class GenderCallback extends LoadingCallback {

    final EditProfileActivity activity;

    final String gender;

    GenderCallback(EditProfileActivity activity, Context context, String gender) {
        super(context);
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, "修改失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        activity.genderText.setText(gender.equals("0") ? "男" : "女");
        // parseInt throws NumberFormatException on a non-numeric code; GenderDialogListener only
        // sends "0" or "1".
        activity.userInfo.setGender(Integer.parseInt(gender));
    }

}
