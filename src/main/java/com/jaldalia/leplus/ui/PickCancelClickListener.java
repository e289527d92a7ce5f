/*
 * Cancel button handler for the image pick dialog that SettingFragment keeps in its
 * package-visible pickDialog field.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class PickCancelClickListener implements View.OnClickListener {
    /**
     * pickDialog is read only at click time, so it must exist before this button is clicked.
     */
    final SettingFragment fragment;

    PickCancelClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only closes the pick dialog, so no image is chosen.
        fragment.pickDialog.dismiss();
    }
}
