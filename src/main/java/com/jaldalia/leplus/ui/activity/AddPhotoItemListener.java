/*
 * Opens the add-photo popup when the grid's extra cell, the one just after the last photo, is
 * tapped. It plays the slide-in animation on the popup layout and shows the window at the bottom
 * of the root view.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.jaldalia.leplus.R;

class AddPhotoItemListener implements AdapterView.OnItemClickListener {
	final SendPhotosActivity activity;

	AddPhotoItemListener(SendPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 4 photos at positions 0 to 3, only position 4 opens the popup; taps on photos do
		// nothing here.
		if (position == activity.photos.size()) {
			Log.i("ddddddd", "----------");
			activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(
					activity, R.anim.activity_translate_in));
			activity.popupWindow.showAtLocation(activity.rootView,
					Gravity.BOTTOM, 0, 0);
		}

	}
}
