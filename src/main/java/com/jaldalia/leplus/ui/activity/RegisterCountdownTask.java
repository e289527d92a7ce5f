/*
 * Timer-thread side of the register-code countdown: each run decrements
 * RegisterActivity.countdownSeconds and posts the new value to countdownHandler.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread. The new value reaches the main thread through arg1.
        activity.countdownSeconds--;
        Message msg = activity.countdownHandler.obtainMessage();
        msg.arg1 = activity.countdownSeconds;
        // For example, 60 becomes 59 and the handler shows "59 s".
        activity.countdownHandler.sendMessage(msg);
    }
}
