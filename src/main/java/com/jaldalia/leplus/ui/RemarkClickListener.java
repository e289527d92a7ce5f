/*
 * Opens the shared edit screen to change a friend's remark, prefilled with the current remark text
 * and titled with the nick name string. It passes the activity's remarkRequestCode and a fixed 20,
 * and saves the result through RemarkSaveCallback.
 */
package com.jaldalia.leplus.ui;

import android.view.View;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.ui.activity.EditActivity;
import com.jaldalia.leplus.ui.customview.LineControllerView;

class RemarkClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    final LineControllerView remarkView;
    final FriendProfile profile;

    RemarkClickListener(ProfileActivity activity, LineControllerView remarkView, FriendProfile profile) {
        this.activity = activity;
        this.remarkView = remarkView;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        EditActivity.startEdit(activity, activity.getString(R.string.nick_name), remarkView.getContent(), activity.remarkRequestCode, new RemarkSaveCallback(this), 20);
    }
}
