/*
 * Dismisses the network-error dialog from its confirm button, the only button left visible on that
 * dialog.
 */
package com.jaldalia.leplus.utils;

import android.app.Dialog;
import android.view.View;

class ConfirmNetErrorListener implements View.OnClickListener {
    private final Dialog dialog;

    public ConfirmNetErrorListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
