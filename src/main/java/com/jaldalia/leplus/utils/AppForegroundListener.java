/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks on one shared
 * instance. A resume marks the app foreground at once, and a pause posts a ForegroundCheckTask to
 * run 500 ms later. A resume within that window cancels the check, so moving from one activity to
 * the next never reports background. If the check runs while still paused, it clears isForeground.
 */
package com.jaldalia.leplus.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

public class AppForegroundListener implements Application.ActivityLifecycleCallbacks {
	/**
	 * Created when the class loads, so the Handler below is built on that same thread.
	 */
	private static AppForegroundListener INSTANCE = new AppForegroundListener();
	private final int DELAY_MS = 500;
	boolean isForeground = false;
	boolean paused = true;
	static String TAG = AppForegroundListener.class.getSimpleName();

	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class, so
	 * that thread must have one, such as the main thread.
	 */
	private Handler handler = new Handler();
	private Runnable backgroundCheckTask;

	private AppForegroundListener() {

	}

	public static AppForegroundListener getInstance() {
		return INSTANCE;
	}

	public static void register(Application app) {
		app.registerActivityLifecycleCallbacks(INSTANCE);
	}

	public boolean isForeground() {
		return isForeground;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {
		paused = true;

		if (backgroundCheckTask != null) {
			handler.removeCallbacks(backgroundCheckTask);
		}

		// Any older pending check is removed first, so at most one check is queued and the delay
		// restarts from the latest pause.
		backgroundCheckTask = new ForegroundCheckTask(AppForegroundListener.this);
		handler.postDelayed(backgroundCheckTask, DELAY_MS);

	}

	@Override
	public void onActivityResumed(Activity activity) {
		paused = false;
		isForeground = true;

		// Cancelling here means a pause followed by a resume within 500 ms never reaches the
		// check.
		if (backgroundCheckTask != null) {
			handler.removeCallbacks(backgroundCheckTask);
		}

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}
}
