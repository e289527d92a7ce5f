/*
 * Closes the more menu, resets its showing flag, then asks the activity to clear the history for
 * its current identify value.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ClearHistoryClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreDialog.dismiss();
        activity.menuShowing=false;
        activity.clearHistory(activity.identify);
    }
}
