/*
 * Closes the group search activity when the button it is attached to is clicked.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class GroupSearchButtonListener implements View.OnClickListener {
    final SearchGroupActivity activity;

    GroupSearchButtonListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
