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
	 * Each call bumps completedUploads, the count UploadWatcherThread compares with pendingUploads;
	 * only a stored image records its key.
	 */
	@Override
	public void complete(String s, com.qiniu.android.http.ResponseInfo info, JSONObject jsonObject) {
		Log.i("qiniu info", " :" + info);
		Log.e("qiniu key", " :" + s);
		Log.e("qiniu JSONObject", " :" + jsonObject);
		/**
		 * 每上传完一个图片,数量就加1; 上传成功才记下地址
		 */
		if (info.isOK()) {
			activity.uploadedUrls.add(key);
		}
		activity.completedUploads++;
		Log.e("qiniuupLoadImgCount", "qiniu" + activity.completedUploads);
	}
}
