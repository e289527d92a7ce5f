package com.jaldalia.leplus.ui.activity;

import android.graphics.Bitmap;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获取服务器上的存储文件名
 */
class ImageUploadCallback implements okhttp3.Callback {
	final SendPhotosActivity activity;
	final Bitmap bitmap;
	final int index;

	ImageUploadCallback(SendPhotosActivity activity, Bitmap bitmap, int index) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.index = index;
	}

	/**
	 * This photo gets no token, so it is not stored. It still counts as done, as a failed upload
	 * does, so UploadWatcherThread submits the photos that were stored.
	 */
	@Override
	public void onFailure(okhttp3.Call call, IOException e) {
		activity.completedUploads++;
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
		String json = response.body().string();

		JSONTokener jsonParser = new JSONTokener(json);
		try {
			// The reply is read as a JSON object, and its "Data" string is passed on with the same
			// bitmap and index.
			JSONObject reply = (JSONObject) jsonParser.nextValue();
			String uploadImageName = reply.getString("Data");
			activity.uploadBitmap(bitmap, uploadImageName, index);
		} catch (JSONException | ClassCastException e) {
			// Any other reply fails this photo, as a failed request does.
			e.printStackTrace();
			onFailure(call, null);
		}
	}
}
