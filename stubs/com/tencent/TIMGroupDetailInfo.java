// Stand-in for the Tencent IM SDK's TIMGroupDetailInfo: a group's id, type, name, owner and member count.
package com.tencent;

public class TIMGroupDetailInfo {
    private final ImServer.Group group;

    TIMGroupDetailInfo(ImServer.Group group) {
        this.group = group;
    }

    public String getGroupId() {
        return group.id;
    }

    public String getGroupType() {
        return group.type;
    }

    public String getGroupName() {
        return group.name;
    }

    public String getGroupOwner() {
        return group.owner;
    }

    public long getMemberNum() {
        return group.members.size();
    }
}
