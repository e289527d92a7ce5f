/*
 * Accept button of ValidateGiftActivity's friend-request dialog. It clears dialogShowing,
 * dismisses the dialog, then sends the request with action "1".
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ValidateGiftAcceptClick implements View.OnClickListener {

    final ValidateGiftActivity activity;

    ValidateGiftAcceptClick(ValidateGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogShowing = false;
        activity.dialog.dismiss();
        ValidateGiftActivity.executeRequest(activity, activity.friendRequest.getId(), "1");
    }
}
