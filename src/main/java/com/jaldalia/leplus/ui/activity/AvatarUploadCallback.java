/*
 * Handles the reply to an avatar change: on success the activity's prepared bitmap is shown and
 * its picture URL is passed to the presenter, and on a business error a failure toast appears.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class AvatarUploadCallback extends LoadingCallback {

    final EditProfileActivity activity;

    AvatarUploadCallback(EditProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, "修改失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        // Reads headPicUrl and headBitmap from the activity, so both must be set before this reply
        // arrives.
        Log.e("avater", activity.headPicUrl);
        activity.headImage.setImageBitmap(activity.headBitmap);
        activity.profilePresenter.updateAvatar(activity.headPicUrl);
    }

}
