/*
 * Reports the outcome of a cache clear on the main thread, based on the message code.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldalia.leplus.utils.ToastUtils;

class ClearCacheHandler extends Handler {
    final SetActivity activity;

    ClearCacheHandler(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 shows the success toast and resets the size label; any other code shows the
        // failure toast.
        if (msg.what == 1) {
            ToastUtils.show(activity, "缓存清除成功");
            activity.cacheSizeView.setText("0k");
        } else
            ToastUtils.show(activity, "缓存清除失败");
    }
}
