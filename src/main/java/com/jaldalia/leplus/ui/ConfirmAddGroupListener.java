/*
 * Reads the typed group name from the add-group dialog. If the name is not empty, it asks the
 * friend helper to create that group, with an AddGroupCallback that carries the name.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

class ConfirmAddGroupListener implements View.OnClickListener {
    final ManageFriendGroupActivity activity;
    final EditText input;

    ConfirmAddGroupListener(ManageFriendGroupActivity activity, final EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        String name = input.getText().toString();
        if (name.equals("")) {
            Toast.makeText(activity, activity.getString(R.string.group_name_empty), Toast.LENGTH_SHORT).show();
        } else
            FriendRequestHelper.addFriendGroup(name, new AddGroupCallback(this, name));
        // The dialog closes in both branches, so an empty name shows a toast and also discards the
        // dialog.
        activity.dialog.dismiss();
    }
}
