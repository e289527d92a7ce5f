/*
 * Starts image capture on the settings fragment, then dismisses the picker dialog that offered the
 * choice.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    CaptureClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.captureImage();
        fragment.pickDialog.dismiss();
    }
}
