package com.jaldalia.leplus.utils;

final class ToastCancelTask implements Runnable {

	@Override
	public void run() {
		ToastUtils2.toast.cancel();
	}

}
