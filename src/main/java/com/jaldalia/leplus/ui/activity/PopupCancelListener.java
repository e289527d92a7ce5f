/*
 * Closes the add-photo popup and stops its animation.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

/**
 * Cancels the popup without taking any other action.
 */
class PopupCancelListener implements View.OnClickListener {
	final SendPhotosActivity activity;

	PopupCancelListener(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
