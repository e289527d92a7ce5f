/*
 * Cancels the toast held in the static field TimedToast.toast when run.
 */
package com.jaldalia.leplus.utils;

final class ToastCancelTask implements Runnable {

	@Override
	public void run() {
		TimedToast.toast.cancel();
	}

}
