/*
 * Broadcast receiver that reloads OrderDetailActivity's order detail each time it fires, whatever
 * the intent's action or extras.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderDetailRefreshReceiver extends BroadcastReceiver {
    final OrderDetailActivity activity;

    OrderDetailRefreshReceiver(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.loadOrderDetail();
    }
}
