/*
 * Closes the gift screen by calling finish on the held MeGiftActivity when the view is clicked.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MeGiftActivity activity;

    BackClickListener(MeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
