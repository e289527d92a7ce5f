/*
 * Handles the update prompt's confirm button. startDownload opens the progress dialog and starts
 * the download thread, and then the prompt itself is dismissed.
 */
package com.jaldalia.leplus.utils;

import android.app.Dialog;
import android.view.View;

class InstallClickListener implements View.OnClickListener {

    final UpdateChecker checker;
    private final Dialog dialog;

    InstallClickListener(UpdateChecker checker, Dialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        checker.startDownload();
        dialog.dismiss();
    }
}
