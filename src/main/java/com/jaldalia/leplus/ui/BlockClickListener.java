/*
 * Menu handler that closes the chat's more menu, clears its showing flag and shows the loading
 * dialog, then starts blacklisting the peer in the activity.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

/**
 * Closes the more menu and puts the peer on the black list.
 */
class BlockClickListener implements View.OnClickListener {

    final ChatActivity activity;

    BlockClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
        activity.menuShowing=false;
        activity.loadingDialog.show();
        activity.blacklistFriend();
    }
}
