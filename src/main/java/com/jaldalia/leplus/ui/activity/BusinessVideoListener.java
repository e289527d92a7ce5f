/*
 * Player callbacks for BusinessVideoActivity. State changes are logged with their numeric code,
 * and any playback error shows a short toast saying video playback failed.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.tencent.qcload.playersdk.util.PlayerListener;

class BusinessVideoListener implements PlayerListener {

    final BusinessVideoActivity activity;

    BusinessVideoListener(BusinessVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        Log.i("VideoActivity", "state " + state);
    }

    @Override
    public void onError(Exception e) {
        // The exception itself is not logged; the toast is its only trace.
        Toast.makeText(activity, "视频播放失败", Toast.LENGTH_SHORT).show();
    }
}
