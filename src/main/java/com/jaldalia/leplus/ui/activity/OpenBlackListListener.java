/*
 * Opens the blacklist screen from the settings activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jaldalia.leplus.ui.BlackListActivity;

class OpenBlackListListener implements View.OnClickListener {
	final SetActivity activity;

	OpenBlackListListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The intent is built from activity.context and points at BlackListActivity; the activity
		// itself starts it.
		Intent blacklistIntent = new Intent(activity.context,
				BlackListActivity.class);
		activity.startActivity(blacklistIntent);
	}
}
