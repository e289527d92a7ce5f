/*
 * Timer tick for PayPwdFindActivity. It decrements countdownSeconds and posts the new value as
 * arg1 to the activity's handler, so the button text is set on the handler's thread.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final PayPwdFindActivity activity;

    CountdownTask(PayPwdFindActivity activity) {
        super();
        this.activity = activity;
    }

        @Override
  public void run() {
    this.activity.countdownSeconds--;
    Message message = this.activity.handler.obtainMessage();
      message.arg1 = this.activity.countdownSeconds;
      this.activity.handler.sendMessage(message);
  }
        }
