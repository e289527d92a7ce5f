/*
 * Confirms leaving the photo-sending screen by closing the dialog and then the activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭dialog并关闭此界面
 */
class ExitDialogConfirmListener implements View.OnClickListener {
	final SendPhotosActivity activity;
	final Dialog dialog;

	ExitDialogConfirmListener(SendPhotosActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before finish(), while its activity is still running.
		dialog.dismiss();
		activity.finish();
	}
}
