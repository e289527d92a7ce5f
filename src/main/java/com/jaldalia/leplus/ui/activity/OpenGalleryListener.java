/*
 * Opens a multi-select gallery limited to the free photo slots, then closes the add-photo popup.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class OpenGalleryListener implements View.OnClickListener {
	final SendPhotosActivity activity;

	OpenGalleryListener(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The total is capped at 10, so with 3 photos already picked, at most 7 more can be
		// chosen.
		int max = 10 - activity.photos.size();
		// Request code 1001, with preview on; picked photos go to the activity's galleryCallback.
		cn.finalteam.galleryfinal.GalleryFinal.openGalleryMuti(1001, new cn.finalteam.galleryfinal.FunctionConfig.Builder().setMutiSelectMaxSize(max).setEnablePreview(true)
				.build(), activity.galleryCallback);
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
