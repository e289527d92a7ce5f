/*
 * Handles a popup option that calls openCamera, then closes the popup and clears its animation.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class GalleryPopupListener implements View.OnClickListener {
	final SendPhotosActivity activity;

	GalleryPopupListener(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
