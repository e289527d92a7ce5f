/*
 * Timer task that asks the main-thread handler to remove rows shown too long. Each run checks
 * every row's name timestamp and sends a removal message carrying that row's index. The removal
 * itself is left to the handler.
 */
package com.jaldalia.leplus.gift;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;

import java.util.TimerTask;

/**
 * 显示超过10秒的礼物发送删除消息
 */
class GiftTimeoutTask extends TimerTask {
    final LinearLayout container;
    final GiftShowManager manager;

    GiftTimeoutTask(GiftShowManager manager, LinearLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void run() {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = container.getChildAt(i);
            TextView timeText = (TextView) childAt.findViewById(R.id.shake_gift_name);
            long time = (long) timeText.getTag();
            long currentTime = System.currentTimeMillis();
            // Rows ten seconds or older qualify: stamped at 1000 and checked at 11500 gives 10500,
            // which is removed.
            if (currentTime - time >= 10000) {
                Message msg = new Message();
                msg.obj = i;
                msg.what = GiftShowManager.MSG_REMOVE;
                manager.handler.sendMessage(msg);
            }
        }
    }
}
