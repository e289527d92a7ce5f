/*
 * Runs on the Looper of the thread that creates it. For MSG_SEND_DONE it sets sending, which ends
 * the upload thread's polling loop, and then sends the comment to the server.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class OrderCommentHandler extends Handler {
    final OrderCommentActivity activity;

    OrderCommentHandler(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
        case OrderCommentActivity.MSG_SEND_DONE:
            Log.i("OrderCommentActivity", "mHandler到 UPLOADTOSERVER");
            this.activity.sending = true;
            this.activity.sendToServer();
        default:
            super.handleMessage(message);
        }
    }
}
