// Stand-in for the Tencent IM SDK's TIMFriendshipManager: profiles, friends, friend groups, remarks, black list and
// friend requests of the signed-in user, kept by ImServer.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * All state lives in ImServer in this process, and each call answers from there on the main
 * thread, with nothing sent over the network, unlike the SDK, which asks Tencent's servers and so
 * keeps friends across devices and restarts.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private static final int MAX_FRIEND_GROUPS = 20;

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) ImServer.ok(cb, ImServer.profile(me, me));
    }

    public void setNickName(String nick, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            me.nick = nick;
            ImServer.ok(cb, null);
        }
    }

    public void setFaceUrl(String url, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            me.face = url;
            ImServer.ok(cb, null);
        }
    }

    public void setSelfSignature(String signature, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            me.signature = signature;
            ImServer.ok(cb, null);
        }
    }

    public void setAllowType(TIMFriendAllowType type, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) {
            me.allowType = type;
            ImServer.ok(cb, null);
        }
    }

    /** The profile of one user by identifier; 6011 when no such account. */
    public void searchFriend(String identifier, TIMValueCallBack<TIMUserProfile> cb) {
        ImServer.User me = ImServer.me(cb);
        ImServer.User u = ImServer.users.get(identifier);
        if (me == null) return;
        if (u == null) {
            ImServer.fail(cb, 6011, "no such user: " + identifier);
        } else {
            ImServer.ok(cb, ImServer.profile(me, u));
        }
    }

    /** The users whose nick names hold the given text. */
    public void searchUser(String name, TIMValueCallBack<List<TIMUserProfile>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMUserProfile> list = new ArrayList<>();
        for (ImServer.User u : ImServer.users.values()) {
            if (!u.nick.isEmpty() && u.nick.contains(name)) list.add(ImServer.profile(me, u));
        }
        ImServer.ok(cb, list);
    }

    public void getFriendsProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) ImServer.ok(cb, profiles(me, identifiers));
    }

    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) ImServer.ok(cb, profiles(me, me.friends.keySet()));
    }

    /** The names of the signed-in user's friend groups, in the order made. */
    public void getFriendGroups(TIMValueCallBack<List<String>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) ImServer.ok(cb, new ArrayList<>(me.groups));
    }

    private static List<TIMUserProfile> profiles(ImServer.User me, Iterable<String> identifiers) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            ImServer.User u = ImServer.users.get(id);
            if (u != null) list.add(ImServer.profile(me, u));
        }
        return list;
    }

    /** Adds at once where the other side allows anyone, else leaves a request (PENDING) that the other side decides. */
    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest r : requests) {
            results.add(new TIMFriendResult(r.identifier, add(me, ImServer.user(r.identifier), r)));
        }
        ImServer.ok(cb, results);
    }

    private static TIMFriendStatus add(ImServer.User me, ImServer.User u, TIMAddFriendRequest r) {
        if (u == me) return TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;
        if (me.friends.containsKey(u.id)) return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
        if (me.black.contains(u.id)) return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST;
        if (u.black.contains(me.id)) return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST;
        if (u.allowType == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD;
        if (u.allowType == TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM) {
            dropFuture(me, u.id);
            dropFuture(u, me.id);
            me.futures.add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE, me.id, u.id, r));
            u.futures.add(new TIMFriendFutureItem(TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, u.id, me.id, r));
            return TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING;
        }
        befriend(me, u, r.remark, r.friendGroup);
        befriend(u, me, "", "");
        return TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
    }

    private static TIMFriendFutureItem dropFuture(ImServer.User owner, String identifier) {
        for (Iterator<TIMFriendFutureItem> it = owner.futures.iterator(); it.hasNext(); ) {
            TIMFriendFutureItem item = it.next();
            if (item.identifier.equals(identifier)) {
                it.remove();
                return item;
            }
        }
        return null;
    }

    private static void befriend(ImServer.User owner, ImServer.User u, String remark, String group) {
        ImServer.Friend f = new ImServer.Friend();
        f.remark = remark == null ? "" : remark;
        if (group != null && !group.isEmpty()) {
            if (!owner.groups.contains(group)) owner.groups.add(group);
            f.groups.add(group);
        }
        owner.friends.put(u.id, f);
        final List<TIMUserProfile> added = Collections.singletonList(ImServer.profile(owner, u));
        ImServer.friendEvent(owner, l -> l.OnAddFriends(added));
    }

    private static boolean unfriend(ImServer.User owner, final String identifier) {
        boolean was = owner.friends.remove(identifier) != null;
        if (was) ImServer.friendEvent(owner, l -> l.OnDelFriends(Collections.singletonList(identifier)));
        return was;
    }

    /** Requests sent and received, and those accepted here, newest first. */
    public void getFutureFriends(TIMValueCallBack<List<TIMFriendFutureItem>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMFriendFutureItem> list = new ArrayList<>(me.futures);
        Collections.reverse(list);
        ImServer.ok(cb, list);
    }

    /** Decides a received request: accepted, both sides become friends; refused, the request goes. */
    public void addFriendResponse(String identifier, boolean accept, TIMValueCallBack<TIMFriendResult> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        TIMFriendFutureItem in = dropFuture(me, identifier);
        if (in == null || in.type != TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            if (in != null) me.futures.add(in);
            ImServer.fail(cb, 30001, "no request from " + identifier);
            return;
        }
        ImServer.User u = ImServer.user(identifier);
        dropFuture(u, me.id);
        if (accept) {
            in.type = TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
            me.futures.add(in);
            befriend(me, u, "", "");
            befriend(u, me, in.remark, in.friendGroup);
        }
        ImServer.ok(cb, new TIMFriendResult(identifier, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
    }

    /** Ends each friendship on both sides; UNKNOWN for one that was no friend. */
    public void delFriends(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            boolean was = unfriend(me, id);
            if (was) unfriend(ImServer.users.get(id), me.id);
            results.add(new TIMFriendResult(id, was ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
        }
        ImServer.ok(cb, results);
    }

    public void getBlackList(TIMValueCallBack<List<String>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me != null) ImServer.ok(cb, new ArrayList<>(me.black));
    }

    /** Blocks each user, which also ends the friendship on both sides. */
    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            boolean added = me.black.add(id);
            if (added && unfriend(me, id)) unfriend(ImServer.user(id), me.id);
            results.add(new TIMFriendResult(id, added ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC
                    : TIMFriendStatus.TIM_ADD_BLACKLIST_FRIEND_STATUS_IN_BLACK_LIST));
        }
        ImServer.ok(cb, results);
    }

    public void delBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            results.add(new TIMFriendResult(id, me.black.remove(id) ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC
                    : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
        }
        ImServer.ok(cb, results);
    }

    public void setFriendRemark(String identifier, String remark, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        ImServer.Friend f = me == null ? null : friend(me, identifier, cb);
        if (f != null) {
            f.remark = remark;
            final List<TIMUserProfile> changed = Collections.singletonList(ImServer.profile(me, ImServer.users.get(identifier)));
            ImServer.friendEvent(me, l -> l.OnFriendProfileUpdate(changed));
            ImServer.ok(cb, null);
        }
    }

    /** Moves a friend out of oldGroup and into newGroup (made when new); either may be null. */
    public void setFriendGroup(String identifier, String oldGroup, String newGroup, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        ImServer.Friend f = me == null ? null : friend(me, identifier, cb);
        if (f != null) {
            f.groups.remove(oldGroup);
            if (newGroup != null && !newGroup.isEmpty() && !f.groups.contains(newGroup)) {
                if (!me.groups.contains(newGroup)) me.groups.add(newGroup);
                f.groups.add(newGroup);
            }
            ImServer.ok(cb, null);
        }
    }

    private static ImServer.Friend friend(ImServer.User me, String identifier, Object cb) {
        ImServer.Friend f = me.friends.get(identifier);
        if (f == null) ImServer.fail(cb, 30002, identifier + " is no friend");
        return f;
    }

    /** 32218 when the name exists, 32214 past MAX_FRIEND_GROUPS. */
    public void createFriendGroup(final String name, TIMValueCallBack<List<TIMFriendResult>> cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        if (me.groups.contains(name)) {
            ImServer.fail(cb, 32218, "friend group exists: " + name);
        } else if (me.groups.size() >= MAX_FRIEND_GROUPS) {
            ImServer.fail(cb, 32214, "too many friend groups");
        } else {
            me.groups.add(name);
            ImServer.friendEvent(me, l -> l.OnAddFriendGroups(Collections.singletonList(name)));
            ImServer.ok(cb, new ArrayList<TIMFriendResult>());
        }
    }

    /** Deletes the group; its friends stay friends. */
    public void deleteFriendGroup(final String name, TIMCallBack cb) {
        ImServer.User me = ImServer.me(cb);
        if (me == null) return;
        if (!me.groups.remove(name)) {
            ImServer.fail(cb, 32216, "no friend group: " + name);
            return;
        }
        for (ImServer.Friend f : me.friends.values()) {
            f.groups.remove(name);
        }
        ImServer.friendEvent(me, l -> l.OnDelFriendGroups(Collections.singletonList(name)));
        ImServer.ok(cb, null);
    }
}
