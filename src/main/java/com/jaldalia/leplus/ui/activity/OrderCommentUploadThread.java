package com.jaldalia.leplus.ui.activity;

import android.util.Log;

class OrderCommentUploadThread extends Thread {
    final OrderCommentActivity activity;

    OrderCommentUploadThread(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // poll every two seconds until all images are uploaded and sending has started
        while(!this.activity.sending) {
            try {
                Log.e("imgCount", "" + this.activity.pendingUploads);
                Log.e("upLoadImgCount", "" + this.activity.uploadedCount);
                // The counts are compared on every pass, so MSG_SEND_DONE is sent again every two
                // seconds until the handler sets sending.
                if(this.activity.pendingUploads == this.activity.uploadedCount) {
                    this.activity.sendHandler.sendEmptyMessage(OrderCommentActivity.MSG_SEND_DONE);
                }

                sleep(2000L);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps running.
                e.printStackTrace();
            }
        }

    }
}
