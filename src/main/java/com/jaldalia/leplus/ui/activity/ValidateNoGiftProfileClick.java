/*
 * Profile button of ValidateNoGiftActivity's dialog. Unlike the gift variant it touches no
 * dialogShowing flag, and it dismisses the dialog only after the load call returns.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ValidateNoGiftProfileClick implements View.OnClickListener {

    final ValidateNoGiftActivity activity;

    ValidateNoGiftProfileClick(ValidateNoGiftActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the sender's profile by decimal id, then dismisses the dialog.
     */
    @Override
    public void onClick(View v) {

        ValidateNoGiftActivity.loadPersonalData(activity, Integer.toString(activity.friendRequest.getSendBy()));
        activity.dialog.dismiss();
    }
}
