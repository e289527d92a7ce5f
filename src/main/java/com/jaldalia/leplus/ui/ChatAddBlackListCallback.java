/*
 * Receives the black-list result from the IM library for a ChatActivity. A success or an
 * already-blacklisted status goes on to removing the friend, and an error ends the loading dialog
 * that the calling listeners showed.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;

import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.utils.TimedToast;

import java.util.List;

/**
 * Handles the result of adding the peer to the black list.
 */
class ChatAddBlackListCallback implements TIMValueCallBack {

    final ChatActivity activity;

    ChatAddBlackListCallback(ChatActivity activity) {
        this.activity = activity;
    }

    public void onBlackListResult(List<TIMFriendResult> result) {
        // Only the first result entry is read, so the list must not be empty.
        Log.e("doing", "  addBlackList onSuccess getStatus:" + result.get(0).getStatus());
        // Both a success and an "already in black list" status go on to removeFriend(). Any other
        // status does nothing further.
        if (result.get(0).getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC) {
            activity.removeFriend();
        } else if (result.get(0).getStatus() == TIMFriendStatus.TIM_ADD_BLACKLIST_FRIEND_STATUS_IN_BLACK_LIST) {
            activity.removeFriend();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // On error it shows a toast and closes the loading dialog, so the user is not left
        // waiting.
        Log.e("ChatActivity","add black list error "+msg);
        TimedToast.showToast(activity,"删除失败，稍后重试！",TimedToast.LENGTH_LONG);
        activity.loadingDialog.dismiss();

    }

    @Override
    public void onSuccess(Object data) {
        // The callback interface is used without a type argument, so the result arrives as Object
        // and is cast to the list here unchecked.
        List<TIMFriendResult> result = (List<TIMFriendResult>) data;
        onBlackListResult(result);
    }
}
