/*
 * Closes the manage-friend-group activity's shared dialog when its cancel button is clicked, and
 * changes nothing else.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ManageFriendGroupActivity activity;

    CancelClickListener(ManageFriendGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
