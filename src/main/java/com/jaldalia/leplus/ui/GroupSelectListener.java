/*
 * Shows the group name chosen in the dialog in the add-friend activity's group selector; which is
 * an index into the names array passed in at construction.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;

class GroupSelectListener implements DialogInterface.OnClickListener {
    final AddFriendActivity activity;
    final String[] groupNames;

    GroupSelectListener(AddFriendActivity activity, final String[] groupNames) {
        this.activity = activity;
        this.groupNames = groupNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.groupSelector.setContent(groupNames[which]);
    }
}
