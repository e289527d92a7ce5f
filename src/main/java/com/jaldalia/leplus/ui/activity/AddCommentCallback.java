/*
 * Ends a comment-posting request on AddCommentActivity. Whatever the outcome, it dismisses the
 * activity's loading dialog and then shows a toast: one text for a business error, another for
 * success.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class AddCommentCallback extends ToastCallback {

    final AddCommentActivity activity;

    AddCommentCallback(AddCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        // The server's error code and message are not shown; the failure toast text is fixed.
        this.activity.loadingDialog.dismiss();
        ToastUtils.showToast(this.context, "发表失败");
    }

    @Override
    public void onSuccess(Response response, JSONObject body) {
            this.activity.loadingDialog.dismiss();
            ToastUtils.showToast(this.context, "发表成功");
    }
}
