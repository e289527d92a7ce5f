/*
 * Shows the countdown on the main thread.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShakeCounterHandler extends Handler {
	final ShakeGameActivity activity;

	ShakeCounterHandler(ShakeGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Code 1 shows shakeLimit as it is when handled, not when sent; other codes are
			// ignored.
			activity.hintText.setText(Integer.toString(activity.shakeLimit));
			break;
		}
	}
}
