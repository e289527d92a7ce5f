/*
 * Click listener that finishes the image pager activity to close it.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    CloseClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
