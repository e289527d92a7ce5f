package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 上传完成后提交服务器
 */
class UploadDoneHandler extends Handler {
	final SendPhotosActivity activity;

	UploadDoneHandler(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SendPhotosActivity.MSG_SEND_DONE:
			// Set before submitting so UploadWatcherThread leaves its loop and stops sending it.
			activity.sending = true;
			activity.submitPhotos();
			break;
		}
		super.handleMessage(msg);
	}
}
