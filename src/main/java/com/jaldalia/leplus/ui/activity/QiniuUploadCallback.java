package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import org.json.JSONObject;

class QiniuUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {
	final SendPhotosActivity activity;
	final String key;

	QiniuUploadCallback(SendPhotosActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	/**
	 * Each call records this key and bumps completedUploads, the count UploadWatcherThread
	 * compares with pendingUploads.
	 */
	@Override
	public void complete(String s, com.qiniu.android.http.ResponseInfo info, JSONObject jsonObject) {
		Log.i("qiniu info", " :" + info);
		Log.e("qiniu key", " :" + s);
		Log.e("qiniu JSONObject", " :" + jsonObject);
		/**
		 * 每上传成功一个图片,数量就加1
		 */
		activity.uploadedUrls.add(key);
		activity.completedUploads++;
		Log.e("qiniuupLoadImgCount", "qiniu" + activity.completedUploads);
	}
}
