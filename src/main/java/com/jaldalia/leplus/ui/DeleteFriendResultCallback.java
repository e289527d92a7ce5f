/*
 * Reports the outcome of deleting one friend with a toast on the activity that asked for it;
 * nothing else on that screen changes.
 */
package com.jaldalia.leplus.ui;

import android.widget.Toast;

import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;

import java.util.List;

class DeleteFriendResultCallback implements TIMValueCallBack {
    final DeleteFriendClickListener listener;

    DeleteFriendResultCallback(DeleteFriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errCode, String errInfo) {
        Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.delete_friend_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((List<TIMFriendResult>) result);
    }

    public void handleResult(List<TIMFriendResult> list) {
        // The per-user results in the list are not inspected, so any successful call shows the
        // success message.
        Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.delete_friend_ok), Toast.LENGTH_SHORT).show();
    }
}
