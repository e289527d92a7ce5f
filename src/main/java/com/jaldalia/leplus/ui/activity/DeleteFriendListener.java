/*
 * Dialog button handler that asks FriendRequestHelper to delete the single user targetUserId,
 * given as a decimal string. It passes a DeleteFriendCallback, which resends the friend request
 * once the deletion succeeds.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.DialogInterface;

import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

import java.util.Collections;

class DeleteFriendListener implements DialogInterface.OnClickListener {
    final ConfirmFriendActivity activity;

    DeleteFriendListener(ConfirmFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FriendRequestHelper.deleteFriends(Collections.singletonList(Integer.toString(activity.targetUserId)),
                new DeleteFriendCallback(this));
    }
}
