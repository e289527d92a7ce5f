package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler runs messages on the Looper of the creating thread. Codes 321 and 987
 * act the same; other codes are ignored.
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
            case 321:
                activity.detailsAdapter.notifyDataSetChanged();
                break;
            case 987:
                activity.detailsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
