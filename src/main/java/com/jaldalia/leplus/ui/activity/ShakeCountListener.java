/*
 * Counts each detected shake and plays a sound for it.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import com.jaldalia.leplus.shake.ShakeListener;

class ShakeCountListener implements ShakeListener {
    final ShakeGameActivity activity;

    ShakeCountListener(ShakeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        // The count goes up before the sound plays.
        activity.shakeCount++;
        activity.playSound();
        Log.e("ShakeGameActivity", "摇动次数" + activity.shakeCount);
    }
}
