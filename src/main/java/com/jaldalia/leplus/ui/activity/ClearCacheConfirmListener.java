/*
 * Confirms the cache-clear dialog. It empties the cache, shows a zero size and then closes the
 * dialog.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.jaldalia.leplus.utils.CacheUtils;

class ClearCacheConfirmListener implements View.OnClickListener {
	final SetActivity activity;
	final Dialog dialog;

	ClearCacheConfirmListener(SetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The size label is reset directly, without measuring the cache again.
		CacheUtils.clearCache(activity);
		activity.cacheSizeView.setText("0KB");
		dialog.dismiss();
	}

}
