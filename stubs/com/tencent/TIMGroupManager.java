// Stand-in for the Tencent IM SDK's TIMGroupManager: groups made, found by name, applied to, joined and left, kept by ImServer.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Makes a group owned by the signed-in user, with the given members; answers its id. */
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        ImServer.Group g = new ImServer.Group("@TGS#" + (++ImServer.seq), type, name, me.id);
        g.members.add(me.id);
        for (String id : members) {
            if (!g.members.contains(id)) g.members.add(ImServer.user(id).id);
        }
        ImServer.groups.put(g.id, g);
        final TIMGroupDetailInfo info = new TIMGroupDetailInfo(g);
        ImServer.groupEvent(me, l -> l.onGroupAdd(info));
        ImServer.ok(cb, g.id);
    }

    /** The groups whose names hold the given text, or whose id it is. */
    public void searchGroup(String name, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (ImServer.me(cb) == null) return;
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (ImServer.Group g : ImServer.groups.values()) {
            if (g.name.contains(name) || g.id.equals(name)) list.add(new TIMGroupDetailInfo(g));
        }
        ImServer.ok(cb, list);
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (ImServer.me(cb) == null) return;
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String id : groupIds) {
            if (ImServer.groups.containsKey(id)) list.add(new TIMGroupDetailInfo(ImServer.groups.get(id)));
        }
        ImServer.ok(cb, list);
    }

    /** The groups that the signed-in user belongs to. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (ImServer.Group g : ImServer.groups.values()) {
            if (g.members.contains(me.id)) list.add(new TIMGroupDetailInfo(g));
        }
        ImServer.ok(cb, list);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<String>> cb) {
        ImServer.Group g = group(groupId, cb);
        if (g != null) ImServer.ok(cb, new ArrayList<>(g.members));
    }

    /** Leaves a request that the group's owner decides; 10013 for a member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        ImServer.Group g = me == null ? null : group(groupId, cb);
        if (g == null) return;
        if (g.members.contains(me.id)) {
            ImServer.fail(cb, 10013, "already a member");
        } else {
            g.pendencies.add(new TIMGroupPendencyItem(g.id, me.id, g.owner, reason));
            ImServer.ok(cb, null);
        }
    }

    public void quitGroup(final String groupId, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        ImServer.Group g = me == null ? null : group(groupId, cb);
        if (g == null) return;
        if (!g.members.remove(me.id)) {
            ImServer.fail(cb, 10007, "not a member");
            return;
        }
        if (g.members.isEmpty()) ImServer.groups.remove(groupId);
        ImServer.groupEvent(me, l -> l.onGroupDelete(groupId));
        ImServer.ok(cb, null);
    }

    /** Requests to join the signed-in user's groups and the user's own, newest first. */
    public void getGroupPendencyList(TIMValueCallBack<List<TIMGroupPendencyItem>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMGroupPendencyItem> list = new ArrayList<>();
        for (ImServer.Group g : ImServer.groups.values()) {
            for (TIMGroupPendencyItem p : g.pendencies) {
                if (me.id.equals(p.getFromUser()) || me.id.equals(p.getToUser())) list.add(p);
            }
        }
        Collections.reverse(list);
        ImServer.ok(cb, list);
    }

    /** How many requests to the signed-in user's groups came after the time last reported read. */
    public long getGroupPendencyUnread() {
        long n = 0;
        ImServer.User me = ImServer.current == null ? null : ImServer.users.get(ImServer.current);
        for (ImServer.Group g : ImServer.groups.values()) {
            for (TIMGroupPendencyItem p : g.pendencies) {
                if (me != null && me.id.equals(p.getToUser()) && p.getAddTime() * 1000 > me.pendencyReadTime) n++;
            }
        }
        return n;
    }

    /** Marks the requests up to timeMs (milliseconds since 1970) read. */
    public void reportGroupPendencyReaded(long timeMs, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            me.pendencyReadTime = timeMs;
            ImServer.ok(cb, null);
        }
    }

    private static ImServer.Group group(String groupId, Object cb) {
        ImServer.Group g = ImServer.groups.get(groupId);
        if (g == null) ImServer.fail(cb, 10010, "no group: " + groupId);
        return g;
    }
}
