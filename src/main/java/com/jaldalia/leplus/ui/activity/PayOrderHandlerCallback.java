/*
 * Handler callback for PayOrderActivity. Message code 1, which CountdownTimerTask sends on each
 * tick, calls updateCountdown; other codes do nothing. It returns false, so the handler's own
 * handleMessage also runs.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class PayOrderHandlerCallback implements Handler.Callback {
    final PayOrderActivity activity;

    PayOrderHandlerCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                this.activity.updateCountdown();
                break;
        }
        return false;
    }
}
