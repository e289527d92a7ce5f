/*
 * First step of loading a blacklist. On success, the returned list of user ids is handed to the
 * friendship manager to fetch their profiles, and FriendProfileCallback then adds those profiles
 * to the activity's list. On error, only the code is logged.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import java.util.List;

class BlackListCallback implements TIMValueCallBack {

    final BlackListActivity activity;

    BlackListCallback(BlackListActivity activity) {
        this.activity = activity;
    }

    public void loadFriendsProfile(List<String> users) {
        TIMFriendshipManager.getInstance().getFriendsProfile(users, new FriendProfileCallback(this));
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("BlackListActivity", "get black list error code : " + code);
    }

    @Override
    public void onSuccess(Object data) {
        // The untyped result is cast to a list of id strings, so a result of any other shape would
        // fail here.
        List<String> users = (List<String>) data;
        loadFriendsProfile(users);
    }
}
