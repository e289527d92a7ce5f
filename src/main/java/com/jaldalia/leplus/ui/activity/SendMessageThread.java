/*
 * Posts a result code to a handler from a background thread: what 1 means success, and -1 means
 * failure.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class SendMessageThread extends Thread {
    final SetActivity activity;
    final Handler handler;

    SendMessageThread(SetActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        // The message is created before the try block, so it is sent on either path.
        Message msg = new Message();
        try {
            msg.what = 1; // 成功
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;// 失败
        }
        handler.sendMessage(msg);
    }
}
