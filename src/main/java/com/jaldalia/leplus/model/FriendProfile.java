/*
 * Adapts a user profile to ProfileSummary. The display name prefers the remark, then the nickname,
 * then the identifier. A click opens the profile screen for a friend, or the add-friend screen
 * with the id and name for anyone else. The selection flag is kept only in this object.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.TIMUserProfile;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.AddFriendActivity;
import com.jaldalia.leplus.ui.ProfileActivity;

/**
 * 好友信息
 */
public class FriendProfile implements ProfileSummary{
    private boolean isSelected;

    private TIMUserProfile profile;
    public FriendProfile(TIMUserProfile info){
        profile = info;
    }

    @Override
    public String getIdentify(){
        return profile.getIdentifier();
    }

    @Override
    public String getName(){
        // For example, remark "", nickname "Ann" gives "Ann", and both empty gives the identifier.
        return  profile.getRemark().equals("") ?
                 (profile.getNickName().equals("") ? profile.getIdentifier() : profile.getNickName()) : profile.getRemark();
    }

    @Override
    public String getAvatarUrl(){
        // No URL is given, so callers use the drawable returned by getAvatarRes.
        return null;
    }

    @Override
    public int getAvatarRes(){ return R.drawable.default_user_icon; }

    public String getRemark(){ return profile.getRemark(); }

    public String getGroupName(){
        // Uses the first friend group, or the localized default group name when the profile
        // belongs to none.
        return profile.getFriendGroups().size() == 0 ? AppContext.getInstance().getString(R.string.default_group) : profile.getFriendGroups().get(0);
    }

    public boolean isSelected(){
        return isSelected;
    }

    @Override
    public String getDescription(){
        return null;
    }

    @Override
    public void onClick(Context context) {
        // Friend status is decided by FriendshipInfo's current list, not by the profile itself.
        if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier()))
            ProfileActivity.start(context, profile.getIdentifier());
        else {
            Intent intent = new Intent(context, AddFriendActivity.class);
            intent.putExtra("id", profile.getIdentifier());
            intent.putExtra("name", getName());
            context.startActivity(intent);
        }
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
