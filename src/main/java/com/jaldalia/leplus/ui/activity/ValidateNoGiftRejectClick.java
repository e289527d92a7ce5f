/*
 * Reject button of ValidateNoGiftActivity's friend-request dialog. It sends the request with
 * action "0" first, then dismisses the dialog.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ValidateNoGiftRejectClick implements View.OnClickListener {

    final ValidateNoGiftActivity activity;

    ValidateNoGiftRejectClick(ValidateNoGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ValidateNoGiftActivity.executeRequest(activity, activity.friendRequest.getId(), "0");
        activity.dialog.dismiss();
    }
}
