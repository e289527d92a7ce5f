/*
 * Handles the download dialog's confirm button by calling startDownload again. It then calls
 * dismiss on whatever dialog the checker's downloadDialog field holds at that point.
 */
package com.jaldalia.leplus.utils;

import android.view.View;

class RetryDownloadListener implements View.OnClickListener {

    final UpdateChecker checker;

    RetryDownloadListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        checker.startDownload();
        checker.downloadDialog.dismiss();
    }
}
