/*
 * Read-only business record. It has private fields with getters and no setters or constructor, so
 * values arrive only through reflection or deserialization and otherwise stay null, 0 or false.
 * The nested Campaign and FollowListBean types hold the business's activities and followers.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商家：首页列表中的卡片信息，详情接口另有营业时间、地址、评论、关注者和活动
 */
public class Bussiness implements Serializable {

    /**
     * The ids differ in type: BusinessId is an int, while Campaign.Id is a String.
     */
    private int BusinessId;
    private String BusinessName;
    private String BusinessLogo;
    private String BusinessCover;
    private int FollowCount;
    private String BusinessTime; //营业时间
    private String Address;
    private String Notice; //告示
    private int CommentCount;
    private boolean HasFollow;
    /**
     * These three lists stay null when they are not filled in, so check them before iterating.
     */
    private List<Comment> CommentList;
    private List<FollowListBean> FollowList;
    private List<Campaign> ActivityList;

    public int getBusinessId() {
        return BusinessId;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getBusinessLogo() {
        return BusinessLogo;
    }

    public String getBusinessCover() {
        return BusinessCover;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public String getBusinessTime() {
        return BusinessTime;
    }

    public String getAddress() {
        return Address;
    }

    public String getNotice() {
        return Notice;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public boolean isHasFollow() {
        return HasFollow;
    }

    public List<Comment> getCommentList() {
        return CommentList;
    }

    public List<FollowListBean> getFollowList() {
        return FollowList;
    }

    public List<Campaign> getActivityList() {
        return ActivityList;
    }

    /**
     * 商家活动
     */
    public static class Campaign implements Serializable {
        /**
         * Campaign and FollowListBean are Serializable, so a Bussiness with filled lists can go
         * through Java serialization without a NotSerializableException from these elements.
         */
        private String ActivityCover;
        private String Id;

        public String getActivityCover() {
            return ActivityCover;
        }

        public String getId() {
            return Id;
        }
    }

    /**
     * 关注者
     */
    public static class FollowListBean implements Serializable {
        private String HeadPicUrl;

        public String getHeadPicUrl() {
            return HeadPicUrl;
        }
    }
}
