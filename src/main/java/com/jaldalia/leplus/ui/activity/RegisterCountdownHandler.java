/*
 * Main-thread side of the register-code countdown. Each message from RegisterCountdownTask labels
 * the button with the posted seconds, or stops the countdown once the shared counter is no longer
 * positive.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Tests the field, but displays msg.arg1, which is the value the task posted. Each tick
        // restarts the countdown until the field reaches 0.
        if (activity.countdownSeconds > 0) {
            activity.getCodeButton.setText(Integer.toString(msg.arg1)
                    + " s");
            activity.startCountdown();
        } else {
            activity.stopCountdown();
        }
    }
}
