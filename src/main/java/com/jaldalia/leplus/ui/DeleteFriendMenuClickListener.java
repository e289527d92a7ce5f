/*
 * Menu handler that closes the chat's more menu, clears its showing flag and opens the
 * delete-friend confirmation; the deletion itself waits for that dialog's confirm button.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

/**
 * Closes the more menu and asks the user to confirm deleting the friend.
 */
class DeleteFriendMenuClickListener implements View.OnClickListener {

    final ChatActivity activity;

    DeleteFriendMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
        activity.menuShowing=false;
        activity.showDeleteFriendDialog();

    }
}
