/*
 * Item handler for the profile entry in ChatActivity's more dialog.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

/**
 * Closes the more menu and opens the peer's profile.
 */
class ProfileMenuClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ProfileMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
        // The flag is cleared together with the dismiss so that menuShowing matches the closed
        // dialog.
        activity.menuShowing=false;
        // identify holds the chat peer's id, and its profile is loaded.
        activity.loadPersonalData(activity.identify);
    }
}
