/*
 * First step of the avatar change: on success the reply's "Data" string is passed as a token to
 * the activity's head picture upload. A business error shows a failure toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateCallback extends LoadingCallback {

    final EditProfileActivity activity;

    ProfileUpdateCallback(EditProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, "修改失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        try {
            // The upload starts only after a token is received, so a missing Data field stops the
            // chain with only a printed stack trace.
            String token = response.getString("Data");
            activity.uploadHeadPic(token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
