/*
 * Sets the checker's cancelled flag, which DownloadThread reads after each written chunk to stop
 * the download.
 */
package com.jaldalia.leplus.utils;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {

    final UpdateChecker checker;

    CancelDownloadListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        checker.cancelled = true;
    }
}
