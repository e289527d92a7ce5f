package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler runs messages on the Looper of the creating thread. MSG_REFRESH_CART and
 * MSG_CLEAR_CART act the same; other codes are ignored.
 */
class MallHandler extends Handler {
    final MallActivity activity;

    MallHandler(MallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MallActivity.MSG_REFRESH_CART:
                activity.detailsAdapter.notifyDataSetChanged();
                break;
            case MallActivity.MSG_CLEAR_CART:
                activity.detailsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
