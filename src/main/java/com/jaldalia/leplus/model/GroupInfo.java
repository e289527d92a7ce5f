/*
 * Process-wide cache from group id to group name, filled by add() and emptied by clear().
 */
package com.jaldalia.leplus.model;

import com.tencent.TIMGroupDetailInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 群名：记录见过的群（搜索结果、登录时所在的群、新加入或创建的群）的名字，未知的群用群号
 */
public class GroupInfo {
    private static GroupInfo instance = new GroupInfo();
    private final Map<String, String> groupNames = new HashMap<>();

    public static GroupInfo getInstance() {
        return instance;
    }

    public String getGroupName(String groupId) {
        String name = groupNames.get(groupId);
        // Falls back to the id itself: with no entry, or with an entry stored as null, "123"
        // returns "123".
        return name == null ? groupId : name;
    }

    public void add(TIMGroupDetailInfo info) {
        // A later add for the same id replaces the name.
        groupNames.put(info.getGroupId(), info.getGroupName());
    }

    public void clear() {
        groupNames.clear();
    }
}
