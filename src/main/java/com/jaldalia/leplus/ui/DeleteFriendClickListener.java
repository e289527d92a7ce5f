/*
 * Confirming the delete dialog removes the AddFriendActivity's current identify from the friend
 * list, passed as a one-element list; DeleteFriendResultCallback reports the result.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;

import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

import java.util.Collections;

class DeleteFriendClickListener implements DialogInterface.OnClickListener {
    final AddFriendActivity activity;

    DeleteFriendClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FriendRequestHelper.deleteFriends(Collections.singletonList(activity.identify), new DeleteFriendResultCallback(this));
    }
}
