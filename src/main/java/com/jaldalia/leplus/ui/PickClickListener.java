/*
 * Opens the gallery picker on the settings fragment, then dismisses the dialog that offered the
 * choice.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class PickClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    PickClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickImageFromGallery();
        fragment.pickDialog.dismiss();
    }
}
