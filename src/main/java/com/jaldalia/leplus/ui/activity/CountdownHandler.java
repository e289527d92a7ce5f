/*
 * Updates PayPwdFindActivity's send-code button on each countdown tick. While countdownSeconds is
 * above zero, it shows the message's arg1 as seconds and calls startCountdown again; otherwise it
 * calls stopCountdown.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final PayPwdFindActivity activity;

    CountdownHandler(PayPwdFindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.countdownSeconds > 0) {
            this.activity.sendCodeButton.setText(Integer.toString(msg.arg1) + " s");
            this.activity.startCountdown();
        } else {
            this.activity.stopCountdown();
        }
    }
}
