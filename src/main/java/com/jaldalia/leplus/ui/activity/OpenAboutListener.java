/*
 * Opens the about screen from the settings activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jaldalia.leplus.ui.AboutActivity;

/**
 * 关于
 */
class OpenAboutListener implements View.OnClickListener {
	final SetActivity activity;

	OpenAboutListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The intent is built from the activity's own context field and started by the activity.
		Intent aboutIntent = new Intent(activity.context, AboutActivity.class);
		activity.startActivity(aboutIntent);
	}
}
