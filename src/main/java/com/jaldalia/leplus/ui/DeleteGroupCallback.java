/*
 * On confirmation, looks up the group name at the stored list position and asks the friend helper
 * to delete that group. The position is kept so that the result callback can remove the same row.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;

import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

class DeleteGroupCallback implements DialogInterface.OnClickListener {
    final ManageFriendGroupActivity activity;
    final int position;

    DeleteGroupCallback(ManageFriendGroupActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String delName = activity.groups.get(position);
        FriendRequestHelper.deleteFriendGroup(delName, new DeleteGroupResultCallback(this));
    }
}
