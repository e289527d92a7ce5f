/*
 * Broadcast receiver that resets the goods detail activity's bound money to zero whenever it
 * receives an intent.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;

class CartResetReceiver extends BroadcastReceiver {

    final GoodsDetailActivity activity;

    CartResetReceiver(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the intent's action and extras, so any delivered broadcast clears it.
        activity.bindMoney = new BigDecimal(0);
    }
}
