package com.jaldalia.leplus.adapters;

import android.view.View;

import com.jaldalia.leplus.model.FriendReqest;

/**
 * Opens the profile of the request's sender. The int sender id is turned into the string account
 * id the profile request takes.
 */
class FriendAvatarClickListener implements View.OnClickListener {
    final FriendRequestAdapter adapter;
    final  FriendReqest friendRequest;

    FriendAvatarClickListener(FriendRequestAdapter friendRequestAdapter, FriendReqest item) {
        this.adapter=friendRequestAdapter;
        this.friendRequest=item;
    }


    @Override
    public void onClick(View view) {
        adapter.loadUserProfile(Integer.toString(friendRequest.getSendBy()));
    }
}
