package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

 class CommentHandler extends Handler {

    final AddCommentActivity activity;

    CommentHandler(AddCommentActivity addCommentActivity) {
        super();
        this.activity = addCommentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // MSG_SEND_DONE marks the comment as sending and sends it on the handler's thread. Other
            // codes are ignored.
            case AddCommentActivity.MSG_SEND_DONE:
                Log.i("mHander", "接收到mHandler");
                this.activity.isSending = true;
                this.activity.sendComment();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
