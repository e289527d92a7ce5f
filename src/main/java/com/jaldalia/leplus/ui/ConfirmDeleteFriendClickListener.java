/*
 * Confirm handler of the delete-friend dialog: it closes that dialog and shows the loading dialog
 * before the black-list step starts, and the black-list callback hides it again on error.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class ConfirmDeleteFriendClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ConfirmDeleteFriendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener calls blacklistFriend().
        activity.deleteFriendDialog.dismiss();
        activity.loadingDialog.show();
        activity.blacklistFriend();
    }
}
