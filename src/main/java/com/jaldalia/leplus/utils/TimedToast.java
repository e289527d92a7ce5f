/*
 * Shows text through one shared Toast and posts cancelTask after a chosen delay. Each call removes
 * the pending task first, so only the latest delay counts.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public abstract class TimedToast {
	public static final int LENGTH_SHORT = 0;
	public static final int LENGTH_LONG = 1;
	/**
	 * new Handler() binds to the Looper of the thread that loads this class, so first use must be
	 * on a thread with a Looper, normally the main one.
	 */
	private static Handler handler = new Handler();
	private static Runnable cancelTask = new ToastCancelTask();
	static Toast toast;

	public static void showToast(Context ctx, int resource, int duration) {
		if (ctx == null) {
			throw new NullPointerException("The ctx is null!");
		}
		duration = duration < 0 ? LENGTH_SHORT : duration;
		String text = ctx.getResources().getString(resource);

		display(ctx, text, duration);

	}

	public static void showToast(Context ctx, CharSequence cs, int duration) {
		if (ctx == null) {
			throw new NullPointerException("The ctx is null!");
		}
		duration = duration < 0 ? LENGTH_SHORT : duration;

		display(ctx, cs, duration);
	}

	private static void display(Context ctx, CharSequence cs, int duration) {

		handler.removeCallbacks(cancelTask);

		// any other value is used as the delay in milliseconds
		int toastDuration = duration;
		switch (duration) {
		case LENGTH_SHORT:
			toastDuration = 1000;
			break;
		case LENGTH_LONG:

			toastDuration = 3000;
			break;
		default:
			break;
		}
		// After the first call the same Toast is reused and only its text changes; the Context
		// passed to later calls is not used.
		if (toast != null) {
			toast.setText(cs);
		} else {
			toast = Toast.makeText(ctx, cs, toastDuration);
		}

		handler.postDelayed(cancelTask, toastDuration);
		toast.show();

	}

}
