/*
 * Moves the profile's friend to the group picked in a dialog, and does nothing when the choice
 * equals the current group. The default group's display name is sent as null on either side, so
 * moving from the default group to "Work" passes null and "Work".
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;

import com.jaldalia.leplus.R;

class GroupPickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;
    final String[] groupNames;

    GroupPickListener(ProfileActivity activity, final String[] groupNames) {
        this.activity = activity;
        this.groupNames = groupNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!groupNames[which].equals(activity.groupName)) {
            activity.presenter.changeGroup(activity.identify,
                    activity.groupName.equals(activity.getString(R.string.default_group_name)) ? null : activity.groupName,
                    groupNames[which].equals(activity.getString(R.string.default_group_name)) ? null : groupNames[which]);
        }
    }
}
