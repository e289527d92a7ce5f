/*
 * Receives lookup results; an empty list stands for a failure or no match.
 */
package com.jaldalia.leplus.presentation.viewfeatures;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 用户查找结果
 */
public interface SearchFriendView {

    void onProfilesLoaded(List<TIMUserProfile> profiles);
}
