/*
 * Closes the image view activity on click, returning to whichever screen opened it.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class ImageViewCloseListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewCloseListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
