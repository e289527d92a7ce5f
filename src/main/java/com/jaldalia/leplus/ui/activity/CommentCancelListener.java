/*
 * Cancels the photo popup in the comment screen.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {
	final AddCommentActivity activity;

	CommentCancelListener(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		// Clears the container's animation so it does not keep running after the popup closes.
		activity.popupContainer.clearAnimation();
	}
}
