/*
 * Runs as the delayed check posted by AppForegroundListener and marks the app as background if it
 * is still paused when it runs.
 */
package com.jaldalia.leplus.utils;

import android.util.Log;

class ForegroundCheckTask implements Runnable {

	final AppForegroundListener owner;

	ForegroundCheckTask(AppForegroundListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// paused is still true only if no resume came during the delay.
		if (owner.isForeground && owner.paused) {
			owner.isForeground = false;
			Log.i(AppForegroundListener.TAG, "went background");
		} else {
			Log.i(AppForegroundListener.TAG, "still foreground");
		}

	}
}
