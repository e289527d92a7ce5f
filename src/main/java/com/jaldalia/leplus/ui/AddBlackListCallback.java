/*
 * Handles the chat SDK's reply to a request to blacklist one user, made from the profile screen's
 * check box listener; on success it shows a toast and closes that profile activity, and on error
 * it only logs.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;
import android.widget.Toast;

import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;

import java.util.List;

class AddBlackListCallback implements TIMValueCallBack {
    final FriendCheckListener listener;

    AddBlackListCallback(FriendCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String desc) {
        Log.e(ProfileActivity.TAG, "add black list error " + desc);
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((List<TIMFriendResult>) result);
    }

    public void handleResult(List<TIMFriendResult> list) {
        // Only the first result is checked because the request carries a one-element list; any
        // status other than success does nothing visible.
        if (list.get(0).getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC) {
            Toast.makeText(listener.activity, listener.activity.getString(R.string.add_black_list_success), Toast.LENGTH_SHORT).show();
            listener.activity.finish();
        }

    }
}
