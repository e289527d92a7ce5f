/*
 * Contract for a displayable profile: id, name, avatar resource or URL, description and a click
 * action.
 */
package com.jaldalia.leplus.model;

import android.content.Context;

/**
 * 用户资料
 */

public interface ProfileSummary {



    String getIdentify();

    String getName();

    int getAvatarRes();

    String getAvatarUrl();

    String getDescription();

    void onClick(Context context);
}
