/*
 * Handles taps on the add-comment image grid. Only the cell whose position equals the image count
 * reacts. ImageGridAdapter draws that cell as the add-photo tile, and tapping it starts the
 * popup_in animation and shows the photo-source popup.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.utils.ViewUtils;

class AddCommentItemClick implements AdapterView.OnItemClickListener {

    final AddCommentActivity activity;

    AddCommentItemClick(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // With two images, positions 0 and 1 are photos and do nothing here, and position 2 opens
        // the popup.
        if (position == activity.images.size()) {
            activity.popupContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_in));
            activity.photoPopup.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
            // The soft keyboard is hidden only when it is already showing.
            if (ViewUtils.isKeyboardShowing(activity.commentInput)) {
                ViewUtils.hideKeyboard(activity.commentInput);
            }
        }
    }
}
