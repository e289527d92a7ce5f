/*
 * Turns gallery picks into grid photos.
 */
package com.jaldalia.leplus.ui.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.jaldalia.leplus.model.Photo;

import java.util.List;

/**
 * Failure shows the library's error text; success decodes each picked file, adds it to photos and
 * refreshes the grid.
 */
class SelectPhotosCallback implements cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback {
	final SendPhotosActivity activity;

	SelectPhotosCallback(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHanlderFailure(int reqeustCode, String errorMsg) {
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> photoInfos) {
		// A null list changes nothing; an empty list still marks changes and refreshes the grid.
		if (photoInfos != null) {
			for (int i = 0; i < photoInfos.size(); i++) {
				PhotoInfo pho = photoInfos.get(i);
				// Each file is decoded at a requested size of 540 by 960 and keeps its path with
				// the bitmap.
				Bitmap bitmap = activity.decodeSampledBitmap(
						pho.getPhotoPath(), 540, 960);
				activity.photos.add(new Photo(bitmap, pho.getPhotoPath(),
						false));
			}
			activity.hasChanges = true;
			activity.logPhotos();
			activity.photoAdapter.notifyDataSetChanged();
		}
	}
}
