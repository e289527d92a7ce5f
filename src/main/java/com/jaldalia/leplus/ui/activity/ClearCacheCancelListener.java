/*
 * Cancel button of the clear-cache confirmation dialog on SetActivity.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

class ClearCacheCancelListener implements View.OnClickListener {
	final SetActivity activity;
	final Dialog dialog;

	ClearCacheCancelListener(SetActivity activity, Dialog dialog) {
		this.activity = activity;
		// The builder of the dialog passes in this instance, so the listener only ever closes that
		// dialog.
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog only; nothing else on the settings screen changes.
		dialog.dismiss();
	}
}
