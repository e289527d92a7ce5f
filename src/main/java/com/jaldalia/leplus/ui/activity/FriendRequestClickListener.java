/*
 * Opens a friend request's validation screen when a list item is tapped. Requests with a gift go
 * to ValidateGiftActivity and others to ValidateNoGiftActivity, each getting the request under
 * "friendReq".
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

class FriendRequestClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final FriendRequestActivity activity;

    FriendRequestClickListener(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes the adapter's current data, so it must be within that list.
        if (activity.friendAdapter.getData().get(position).isHasGift()) {
            Intent intent = new Intent(activity, ValidateGiftActivity.class);
            intent.putExtra("friendReq", activity.friendAdapter.getData().get(position));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ValidateNoGiftActivity.class);
            intent.putExtra("friendReq", activity.friendAdapter.getData().get(position));
            activity.startActivity(intent);
        }
    }
}
