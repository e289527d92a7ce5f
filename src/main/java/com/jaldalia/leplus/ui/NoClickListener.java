/*
 * Cancel handler for the delete dialog that ChatActivity keeps in deleteFriendDialog. It changes
 * no other activity state.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

/**
 * Closes the delete dialog; the friend stays.
 */
class NoClickListener implements View.OnClickListener {

    final ChatActivity activity;

    NoClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteFriendDialog.dismiss();
    }
}
