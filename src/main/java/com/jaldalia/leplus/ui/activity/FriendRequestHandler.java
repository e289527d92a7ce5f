package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

class FriendRequestHandler extends Handler {

    final FriendRequestActivity activity;

    FriendRequestHandler(FriendRequestActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 66: the request list was loaded or failed, refresh the adapter
            case 66:
                // The success and error callbacks both post 66, so the list is rebound either way,
                // and headerView is passed to setEmptyView each time.
                activity.friendAdapter.setNewData(activity.friendRequests);
                activity.friendAdapter.setEmptyView(activity.headerView);
                break;
            default:
                break;
        }
    }
}
