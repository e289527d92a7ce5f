// Stand-in for the Tencent IM SDK's TIMFriendFutureItem: a friend request sent or received, or one that was accepted.
package com.tencent;

public class TIMFriendFutureItem {
    TIMFutureFriendType type;
    final String owner, identifier, addWording, remark, friendGroup;
    final long addTime = System.currentTimeMillis() / 1000;

    TIMFriendFutureItem(TIMFutureFriendType type, String owner, String identifier, TIMAddFriendRequest request) {
        this.type = type;
        this.owner = owner;
        this.identifier = identifier;
        addWording = request.addWording;
        remark = request.remark;
        friendGroup = request.friendGroup;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    public TIMUserProfile getProfile() {
        return ImServer.profile(ImServer.users.get(owner), ImServer.users.get(identifier));
    }

    /** Seconds since 1970. */
    public long getAddTime() {
        return addTime;
    }
}
