package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jaldalia.leplus.model.FriendReqest;

import java.io.Serializable;

class FriendRequestClickListener implements com.chad.library.adapter.base.l {

    final FriendRequestActivity activity;

    FriendRequestClickListener(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, int position) {
        // A request with a gift opens ValidateGiftActivity, otherwise ValidateNoGiftActivity; both
        // receive the item under "friendReq", so FriendReqest must stay Serializable.
        if (((FriendReqest) activity.friendAdapter.k().get(position)).isHasGift()) {
            Intent intent = new Intent(activity, ValidateGiftActivity.class);
            intent.putExtra("friendReq", (Serializable) activity.friendAdapter.k().get(position));
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ValidateNoGiftActivity.class);
            intent.putExtra("friendReq", (Serializable) activity.friendAdapter.k().get(position));
            activity.startActivity(intent);
        }
    }
}
