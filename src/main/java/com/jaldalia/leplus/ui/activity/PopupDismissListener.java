/*
 * Restores the activity window's alpha to fully opaque when the popup is dismissed.
 */
package com.jaldalia.leplus.ui.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final EditProfileActivity activity;

    PopupDismissListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }

}
