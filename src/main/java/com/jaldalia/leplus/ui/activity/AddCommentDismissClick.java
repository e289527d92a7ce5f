/*
 * Closes the add-comment photo popup without picking a source, and clears the animation
 * AddCommentItemClick started on popupContainer.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class AddCommentDismissClick implements View.OnClickListener {

    final AddCommentActivity activity;

    AddCommentDismissClick(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.popupContainer.clearAnimation();
    }
}
