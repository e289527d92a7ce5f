package com.jaldalia.leplus.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;

class MallResetReceiver extends BroadcastReceiver {
    final MallActivity activity;

    MallResetReceiver(MallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast sets bindMoney back to zero. The intent content is not read.
        activity.bindMoney = new BigDecimal(0);
    }
}
