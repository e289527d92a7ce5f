/*
 * Runs download messages on the handler's thread. MSG_UPDATE_PROGRESS copies checker.progress into
 * progressBar, MSG_INSTALL calls installApk, and any other code is ignored.
 */
package com.jaldalia.leplus.utils;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateChecker checker;

    UpdateHandler(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UpdateChecker.MSG_UPDATE_PROGRESS: // download progress changed
                checker.progressBar.setProgress(checker.progress);
                break;
            case UpdateChecker.MSG_INSTALL: // download finished
                checker.installApk();
                break;
        }
    }
}
