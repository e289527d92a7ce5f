/*
 * Second step of loading the blacklist: receives profiles for the ids that BlackListCallback
 * fetched, wraps each one in a FriendProfile, appends it to the activity's blackList and refreshes
 * the adapter once after the loop.
 */
package com.jaldalia.leplus.ui;

import android.util.Log;

import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.model.FriendProfile;

import java.util.List;

class FriendProfileCallback implements TIMValueCallBack {

    final BlackListCallback blackListCallback;

    FriendProfileCallback(BlackListCallback blackListCallback) {
        this.blackListCallback = blackListCallback;
    }

    public void onProfilesLoaded(List<TIMUserProfile> profiles) {
        for (TIMUserProfile profile : profiles) {
            FriendProfile friendProfile = new FriendProfile(profile);
            // Appends to whatever the list already holds, in the order the profiles arrive, and
            // BlackListItemClickListener looks entries up by that position.
            blackListCallback.activity.blackList.add(friendProfile);
        }
        blackListCallback.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        Log.e("BlackListActivity", "get profile error code : " + code);
    }

    @Override
    public void onSuccess(Object data) {
        List<TIMUserProfile> profiles = (List<TIMUserProfile>) data;
        onProfilesLoaded(profiles);
    }
}
