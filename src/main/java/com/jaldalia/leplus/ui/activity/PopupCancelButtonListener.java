/*
 * Closes SendPhotosActivity's popup when its cancel button is clicked, by dismissing the window
 * and clearing the layout's animation.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class PopupCancelButtonListener implements View.OnClickListener {
	final SendPhotosActivity activity;

	PopupCancelButtonListener(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same close sequence as PopupCancelListener: dismiss, then drop the entry animation.
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();// 删除动画效果
	}
}
