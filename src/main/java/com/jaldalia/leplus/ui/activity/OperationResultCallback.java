/*
 * Reports the result of a friend request operation with a toast: 操作成功 on success, 操作失败 on a
 * business error. The response body is not read.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class OperationResultCallback extends LoadingCallback {

    final FriendRequestActivity activity;

    OperationResultCallback(FriendRequestActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        // context is the field inherited from LoadingCallback, set by the constructor's super
        // call.
        ToastUtils.show(context, "操作失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        ToastUtils.show(context, "操作成功");
    }

}
