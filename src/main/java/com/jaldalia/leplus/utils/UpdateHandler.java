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
            case 1: // download progress changed
                checker.progressBar.setProgress(checker.progress);
                break;
            case 2: // download finished
                checker.installApk();
                break;
        }
    }
}
