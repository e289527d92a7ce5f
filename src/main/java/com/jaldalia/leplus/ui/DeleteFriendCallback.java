/*
 * Handles the network reply for deleting a friend. A business error shows the message and hides
 * the loading dialog. Success shows a toast, broadcasts the deletion with the friend's identifier,
 * hides the dialog and closes the chat.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONObject;

class DeleteFriendCallback extends LoadingCallback {

    final ChatActivity activity;

    DeleteFriendCallback(ChatActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String msg) {
        ToastUtils.showToast(context, msg);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject content) {
        ToastUtils.showToast(context, "操作成功");
        // Receivers registered for this action get the removed friend's identifier under the extra
        // key identifier.
        activity.sendBroadcast(new Intent("com.tencent.qcloud.suixinbo.ACTION_DELETEFRIEND")
                .putExtra("identifier", activity.identify));
        activity.loadingDialog.dismiss();
        activity.finish();
    }
}
