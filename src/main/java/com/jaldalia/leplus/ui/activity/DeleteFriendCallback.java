/*
 * Carries out the remove-then-resend step of the friend confirmation. When the friend deletion
 * succeeds, it resends the activity's friend request with the stored message and 1 or 0 for
 * whether the gift is checked. When the deletion fails, it shows an error string from resources as
 * a toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;

import java.util.List;

class DeleteFriendCallback implements TIMValueCallBack {
    final DeleteFriendListener parent;

    DeleteFriendCallback(DeleteFriendListener parent) {
        this.parent = parent;
    }

    public void handleResult(List<TIMFriendResult> results) {
        // The returned result list is not inspected, so any success leads to the resend.
        parent.activity.sendRequest(parent.activity.message, parent.activity.isGiftChecked ? 1 : 0);
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(parent.activity, parent.activity.getResources().getString(R.string.leplus_add_friend_del_black_err), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object results) {
        this.handleResult(((List) results));
    }
}
