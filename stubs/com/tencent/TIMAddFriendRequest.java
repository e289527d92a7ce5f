// Stand-in for the Tencent IM SDK's TIMAddFriendRequest: whom to add, with wording, remark and friend group.
package com.tencent;

public class TIMAddFriendRequest {
    String identifier, addWording = "", remark = "", friendGroup = "";

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
