/*
 * Timer tick for PayOrderActivity. It decrements remainingSeconds and sends message code 1, the
 * code PayOrderHandlerCallback answers by calling updateCountdown.
 */
package com.jaldalia.leplus.ui.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    final PayOrderActivity activity;

    CountdownTimerTask(PayOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.remainingSeconds--;
        this.activity.handler.sendEmptyMessage(1);
    }
}
