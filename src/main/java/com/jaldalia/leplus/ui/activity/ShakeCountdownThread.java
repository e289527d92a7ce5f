/*
 * Runs the one-second shake countdown until isShaking goes false.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;

class ShakeCountdownThread extends Thread {
    final ShakeGameActivity activity;

    ShakeCountdownThread(ShakeGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Each pass lowers shakeLimit, asks the handler to show it, then sleeps one second.
        while (activity.isShaking) {
            activity.shakeLimit--;
            activity.handler.sendEmptyMessage(1);

            // At zero the game stops and addShake(true) runs; the loop ends after the sleep.
            if (activity.shakeLimit == 0) {
                activity.isShaking = false;
                activity.addShake(true);
            }

            Log.e("time", " time:" + activity.shakeLimit);
            Log.e("isGameStart", " isGameStart:" + activity.isShaking);

            // Even values call addShake(false): starting at 60, that happens at 58, 56 and so on.
            // Zero is even, so it also happens on the last pass.
            if (activity.shakeLimit % 2 == 0 && activity.shakeLimit != 60) {
                activity.addShake(false);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
