/*
 * Closes the dialog and leaves the photo-sending screen open.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 保留此界面,关闭dialog
 */
class DialogDismissListener implements View.OnClickListener {
	final SendPhotosActivity activity;
	final Dialog dialog;

	DialogDismissListener(SendPhotosActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog is closed, so the activity stays on screen.
		dialog.dismiss();
	}
}
