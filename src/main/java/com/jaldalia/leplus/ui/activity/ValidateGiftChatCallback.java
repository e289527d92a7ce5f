/*
 * Handles the reply to a friend-request decision in ValidateGiftActivity. Success shows a toast.
 * When action is "1" it then opens a one-to-one chat with the sender before finishing; any other
 * action just finishes. Failure only toasts and leaves the screen open.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.tencent.TIMConversationType;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.ui.ChatActivity;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class ValidateGiftChatCallback extends LoadingCallback {

    final ValidateGiftActivity activity;
    final String action;

    ValidateGiftChatCallback(ValidateGiftActivity activity, Context context, String action) {
        super(context);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onBusinessError(String code, String message) {
        ToastUtils.show(context, "操作失败");
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        ToastUtils.show(context, "操作成功");
        if (action.equals("1")) {
            // The sender's int id is passed as a string, so 1024 becomes "1024".
            ChatActivity.start(activity,
                    Integer.toString(activity.friendRequest.getSendBy()),
                    TIMConversationType.C2C,
                    activity.friendRequest.getAccountName(),
                    activity.friendRequest.getHeadPicUrl(),
                    activity.friendRequest.getWallImg());
            activity.finish();

        } else {
            activity.finish();
        }
    }
}
