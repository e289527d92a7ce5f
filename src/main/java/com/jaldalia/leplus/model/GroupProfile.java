/*
 * Search-result entry for a group. It exposes the group's id and name with a fixed default icon
 * and no description, and on click it opens the join-request screen.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.TIMGroupDetailInfo;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.ApplyGroupActivity;

/**
 * 群资料（搜索结果），点击申请加入
 */
public class GroupProfile implements ProfileSummary {
    private TIMGroupDetailInfo info;

    public GroupProfile(TIMGroupDetailInfo info) {
        this.info = info;
        // Registering the info here lets GroupInfo.getGroupName return this name for the id from
        // then on.
        GroupInfo.getInstance().add(info);
    }

    @Override
    public String getIdentify() {
        return info.getGroupId();
    }

    @Override
    public String getName() {
        return info.getGroupName();
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.default_user_icon;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, ApplyGroupActivity.class);
        // The group id is passed under the extra key "identify".
        intent.putExtra("identify", info.getGroupId());
        context.startActivity(intent);
    }
}
