/*
 * Closes the photo source popup and clears the animation left on its container, without choosing
 * any photo.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class OrderCommentCancelClickListener implements View.OnClickListener {
    final OrderCommentActivity activity;

    OrderCommentCancelClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickPopup.dismiss();
        this.activity.popupContainer.clearAnimation();
    }
}
