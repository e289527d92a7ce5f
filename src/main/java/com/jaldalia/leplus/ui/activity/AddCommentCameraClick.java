/*
 * Handles the camera choice in the add-comment photo popup by opening the camera, then closing the
 * popup.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.jaldalia.leplus.utils.PermissionUtils;

class AddCommentCameraClick implements View.OnClickListener {

    final AddCommentActivity activity;

    AddCommentCameraClick(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The camera opens only when requestCamera returns true, and the popup closes in both
        // cases.
        if (PermissionUtils.requestCamera(activity, 124)) {
            activity.openCamera();
        }

        activity.photoPopup.dismiss();
        activity.popupContainer.clearAnimation();
    }
}
