/*
 * Callback that a view implements to receive the group details returned by a group search.
 */
package com.jaldalia.leplus.presentation.viewfeatures;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

/**
 * 群组查找结果
 */
public interface SearchGroupView {

    void onGroupsLoaded(List<TIMGroupDetailInfo> groupInfoList);
}
