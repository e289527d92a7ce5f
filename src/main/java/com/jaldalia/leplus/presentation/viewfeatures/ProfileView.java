/*
 * Receives profile data; onUserProfileLoaded gets the user's own profile after an update.
 */
package com.jaldalia.leplus.presentation.viewfeatures;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 个人资料界面
 */
public interface ProfileView {

    void onUserProfilesLoaded(int type, List<TIMUserProfile> list);

    void onUserProfileLoaded(TIMUserProfile profile);
}
