/*
 * Handles the camera choice in the photo popup. The camera opens only when
 * PermissionUtils.requestCamera returns true, and the popup closes either way.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.jaldalia.leplus.utils.PermissionUtils;

class OrderCommentCameraClickListener implements View.OnClickListener {
    final OrderCommentActivity activity;

    OrderCommentCameraClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(PermissionUtils.requestCamera(this.activity, 125)) {
            this.activity.openCamera();
        }

        this.activity.pickPopup.dismiss();
        this.activity.popupContainer.clearAnimation();
    }
}
