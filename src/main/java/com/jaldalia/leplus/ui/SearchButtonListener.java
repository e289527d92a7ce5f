/*
 * Closes the friend search activity when its attached button is clicked; no search runs here.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final SearchFriendActivity activity;

    SearchButtonListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
