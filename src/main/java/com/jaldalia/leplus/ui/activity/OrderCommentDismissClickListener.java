/*
 * Dismisses the photo picker popup and clears the slide-in animation started when it opened, so
 * its container is left at rest.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class OrderCommentDismissClickListener implements View.OnClickListener {
    final OrderCommentActivity activity;

    OrderCommentDismissClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickPopup.dismiss();
        this.activity.popupContainer.clearAnimation();
    }
}
