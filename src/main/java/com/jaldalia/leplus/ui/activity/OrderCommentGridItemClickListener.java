package com.jaldalia.leplus.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.utils.ViewUtils;

class OrderCommentGridItemClickListener implements AdapterView.OnItemClickListener {
    final OrderCommentActivity activity;

    OrderCommentGridItemClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the cell after the last photo is the "add photo" button
        if(position == this.activity.photoItems.size()) {
            // With four photos, getCount returns 4, so no cell reaches this position and the popup
            // cannot open.
            this.activity.popupContainer.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.popup_slide_in));
            this.activity.pickPopup.showAtLocation(this.activity.addPhotoButton, Gravity.BOTTOM, 0, 0);
            // The keyboard is hidden so it does not cover the popup shown at the bottom.
            if(ViewUtils.isKeyboardShown(this.activity.commentEdit)) {
                ViewUtils.hideKeyboard(this.activity.commentEdit);
            }
        }

    }
}
