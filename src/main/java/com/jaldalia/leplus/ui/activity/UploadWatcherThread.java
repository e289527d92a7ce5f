package com.jaldalia.leplus.ui.activity;

import android.util.Log;

class UploadWatcherThread extends Thread {
	final SendPhotosActivity activity;

	UploadWatcherThread(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Polls every two seconds until UploadDoneHandler sets sending; MSG_SEND_DONE is the code
		// that handler turns into the final submit.
		while (!activity.sending) {
			try {
				Log.e("imgCount", activity.pendingUploads + "");
				Log.e("upLoadImgCount", activity.completedUploads + "");
				if (activity.pendingUploads == activity.completedUploads) {
					// 当所有图片地址都有数据的时候,也就是所有图片上传到服务器时,才发送
					System.out.println("全部上传完毕");
					activity.sendHandler.sendEmptyMessage(SendPhotosActivity.MSG_SEND_DONE);
				}
				Thread.sleep(2000);// 每两秒查询一下数据是否存完整
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
