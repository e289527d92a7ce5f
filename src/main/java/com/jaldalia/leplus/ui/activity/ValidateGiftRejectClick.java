/*
 * Reject button of ValidateGiftActivity's friend-request dialog. It clears dialogShowing,
 * dismisses the dialog, then sends the request with action "0".
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ValidateGiftRejectClick implements View.OnClickListener {

    final ValidateGiftActivity activity;

    ValidateGiftRejectClick(ValidateGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialogShowing = false;
        activity.dialog.dismiss();
        ValidateGiftActivity.executeRequest(activity, activity.friendRequest.getId(), "0");
    }
}
