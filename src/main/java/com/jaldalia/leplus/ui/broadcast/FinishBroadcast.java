/*
 * Receiver that closes the Activity it is delivered to. A broadcast delivered with any
 * non-Activity context is ignored.
 */
package com.jaldalia.leplus.ui.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付成功后关闭注册它的页面
 */
public class FinishBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
