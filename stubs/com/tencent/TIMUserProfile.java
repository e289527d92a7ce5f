// Stand-in for the Tencent IM SDK's TIMUserProfile: a user's profile as the signed-in user sees it (with remark and friend groups).
package com.tencent;

import java.util.List;

/**
 * A read-only profile built by ImServer, with the signed-in user's remark and friend groups; the
 * list is kept as passed.
 */
public class TIMUserProfile {
    private final String identifier, nickName, faceUrl, selfSignature, remark;
    private final TIMFriendAllowType allowType;
    private final List<String> friendGroups;

    TIMUserProfile(String identifier, String nickName, String faceUrl, String selfSignature, TIMFriendAllowType allowType,
                   String remark, List<String> friendGroups) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.selfSignature = selfSignature;
        this.allowType = allowType;
        this.remark = remark;
        this.friendGroups = friendGroups;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
