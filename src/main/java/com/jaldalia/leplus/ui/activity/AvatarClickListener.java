/*
 * Handles a tap on one friend avatar: while canLoadMore is set, it starts an AvatarClickTask on a
 * new thread and opens the profile of the user at this position.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final MakeFriendActivity activity;
    private final int position;

    AvatarClickListener(MakeFriendActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.canLoadMore) {
            // The flag is cleared before the thread starts, so further taps do nothing until
            // canLoadMore is set again.
            activity.canLoadMore = false;
            new Thread(new AvatarClickTask(this)).start();
            Log.i("MakeFriendActivity", "点击了头像" + v.getId());

            String id = activity.displayedUsers.get(position).getId();
            activity.openProfile(id, v);
        }
    }
}
