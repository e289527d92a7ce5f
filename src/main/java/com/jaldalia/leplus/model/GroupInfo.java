package com.jaldalia.leplus.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 群名：记录见过的群（如搜索结果）的名字，未知的群用群号
 */
public class GroupInfo {
    private static GroupInfo instance = new GroupInfo();
    final Map<String, String> groupNames = new HashMap<>();

    public static GroupInfo getInstance() {
        return instance;
    }

    public String getGroupName(String groupId) {
        String name = groupNames.get(groupId);
        return name == null ? groupId : name;
    }

    public void clear() {
        groupNames.clear();
    }
}
