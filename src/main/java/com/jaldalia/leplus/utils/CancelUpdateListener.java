/*
 * Closes the update prompt from its close button, and no download is started.
 */
package com.jaldalia.leplus.utils;

import android.app.Dialog;
import android.view.View;

class CancelUpdateListener implements View.OnClickListener {
    private final Dialog dialog;

    public CancelUpdateListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
