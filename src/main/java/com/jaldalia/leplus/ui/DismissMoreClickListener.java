/*
 * Hides the more menu and clears menuShowing, so that the next toggle click shows the menu again.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class DismissMoreClickListener implements View.OnClickListener {

    final ChatActivity activity;

    DismissMoreClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
        activity.menuShowing=false;
    }
}
