/*
 * Single shared friend directory that is rebuilt on every read. Each getter calls refresh(), which
 * takes the current friend profiles, adds the default group first, asks for group names
 * asynchronously, and files each friend under every group it names. groups keeps insertion order
 * and friends maps each group to its profiles; addGroup always adds a group to both together.
 */
package com.jaldalia.leplus.model;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFriendshipProxy;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友列表，按分组整理（含默认分组和空的分组）；没有分组的好友在名为""的默认分组。每次读取时从聊天服务取最新列表
 */
public class FriendshipInfo {
    private static FriendshipInfo instance = new FriendshipInfo();
    private List<String> groups = new ArrayList<>();
    private Map<String, List<FriendProfile>> friends = new HashMap<>();

    public static FriendshipInfo getInstance() {
        return instance;
    }

    /**
     * 每次换成新的列表，调用方先前拿到的列表和其中的选中状态不受影响
     */
    private void refresh() {
        groups = new ArrayList<>();
        friends = new HashMap<>();
        // A null list leaves both collections empty, without even the default group.
        List<TIMUserProfile> profiles = TIMFriendshipProxy.getInstance().getFriends();
        if (profiles == null) {
            return;
        }
        // Added before anything else, so the default group is always first in groups.
        addGroup("");
        // Errors are ignored. Names delivered later go through addGroup, which skips groups the
        // loop below has already created.
        TIMFriendshipManager.getInstance().getFriendGroups(new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<String> names) {
                for (String name : names) {
                    addGroup(name);
                }
            }
        });
        for (TIMUserProfile profile : profiles) {
            List<String> names = profile.getFriendGroups();
            if (names == null || names.isEmpty()) {
                addToGroup("", profile);
            } else {
                // A friend in two groups gets a separate FriendProfile in each, so it is listed
                // twice.
                for (String name : names) {
                    addToGroup(name, profile);
                }
            }
        }
    }

    private void addGroup(String group) {
        if (!friends.containsKey(group)) {
            groups.add(group);
            friends.put(group, new ArrayList<FriendProfile>());
        }
    }

    private void addToGroup(String group, TIMUserProfile profile) {
        // Makes sure the list exists, so friends.get never returns null here.
        addGroup(group);
        friends.get(group).add(new FriendProfile(profile));
    }

    public List<String> getGroups() {
        refresh();
        return groups;
    }

    public String[] getGroupsArray() {
        refresh();
        return groups.toArray(new String[groups.size()]);
    }

    public Map<String, List<FriendProfile>> getFriends() {
        refresh();
        return friends;
    }

    /**
     * 不是好友时返回null
     */
    public FriendProfile getProfile(String identify) {
        // Refreshes once, then scans every group. HashMap order is not fixed, so when a friend is
        // listed twice any of its matching FriendProfiles may be returned.
        for (List<FriendProfile> list : getFriends().values()) {
            for (FriendProfile profile : list) {
                if (profile.getIdentify().equals(identify)) {
                    return profile;
                }
            }
        }
        return null;
    }

    public boolean isFriend(String identify) {
        return getProfile(identify) != null;
    }

    /**
     * Empties the cache without asking the service; the next getter fills it again.
     */
    public void clear() {
        groups = new ArrayList<>();
        friends = new HashMap<>();
    }
}
