/*
 * Profile button of ValidateGiftActivity's dialog. It clears dialogShowing, dismisses the dialog
 * and loads the sender's personal data. The int id is passed as its decimal string, so 1024
 * becomes "1024".
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ValidateGiftProfileClick implements View.OnClickListener {

    final ValidateGiftActivity activity;

    ValidateGiftProfileClick(ValidateGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the sender's profile by decimal id instead of answering the request.
        activity.dialogShowing = false;
        activity.dialog.dismiss();
        ValidateGiftActivity.loadPersonalData(activity, Integer.toString(activity.friendRequest.getSendBy()));
    }
}
