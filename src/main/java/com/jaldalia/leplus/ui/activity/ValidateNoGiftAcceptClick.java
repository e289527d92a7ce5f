/*
 * Accept button of ValidateNoGiftActivity's friend-request dialog. It sends the request with
 * action "1" first, then dismisses the dialog.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class ValidateNoGiftAcceptClick implements View.OnClickListener {

    final ValidateNoGiftActivity activity;

    ValidateNoGiftAcceptClick(ValidateNoGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ValidateNoGiftActivity.executeRequest(activity, activity.friendRequest.getId(), "1");
        activity.dialog.dismiss();
    }
}
