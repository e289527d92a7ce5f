/*
 * Clicking the splash screen's dialog button retries the chat login through the splash activity's
 * loginIm.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;

class ReloginCallback implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    ReloginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loginIm();
    }
}
