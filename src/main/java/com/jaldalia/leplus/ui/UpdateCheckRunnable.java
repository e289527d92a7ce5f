/*
 * Runs an update check for the home activity, with false as the checker's second argument.
 */
package com.jaldalia.leplus.ui;

import com.jaldalia.leplus.utils.UpdateChecker;

class UpdateCheckRunnable implements Runnable {
    final HomeActivity activity;

    UpdateCheckRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new UpdateChecker(activity, false).checkUpdate();
    }
}
