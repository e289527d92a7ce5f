/*
 * On any broadcast it gets, this calls loadOrderPage with the row last stored in pendingPosition.
 * The intent's contents are not read.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MeOrderRefreshReceiver extends BroadcastReceiver {
    final MeOrderActivity activity;

    MeOrderRefreshReceiver(MeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.loadOrderPage(this.activity.pendingPosition);
    }
}
