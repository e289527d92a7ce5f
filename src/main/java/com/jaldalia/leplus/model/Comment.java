/*
 * Holds one comment as parsed data, with no behaviour beyond getters and setters: the author's
 * AccountId and AccountName, an avatar, the text, a creation time kept as a String, attached
 * pictures and a list of replies. Every reference field is null, and AccountId is 0, until its
 * setter runs.
 */
package com.jaldalia.leplus.model;

import java.util.List;

/**
 * One comment entry. ReplyList holds ReplyListBean replies, not nested Comment objects, so
 * replies carry no pictures or avatar.
 */
public class Comment {

    private int AccountId;
    private String AccountName;
    private String HeadPicUrl; //发表人员的头像
    private String Content; //评论内容
    private String CreateTime; //创建时间
    /**
     * Only this field starts with a lower-case letter; its accessors are getPicture and
     * setPicture.
     */
    private List<String> picture; //图片素材
    /**
     * Lists are stored and returned by reference, so changes made through getReplyList or
     * getPicture affect this Comment.
     */
    private List<ReplyListBean> ReplyList; //回复列表

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int AccountId) {
        this.AccountId = AccountId;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    public String getContent() {
        return Content;
    }

    public String getHeadPicUrl() {
        return HeadPicUrl;
    }

    public void setHeadPicUrl(String HeadPicUrl) {
        this.HeadPicUrl = HeadPicUrl;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public List<ReplyListBean> getReplyList() {
        return ReplyList;
    }

    public void setReplyList(List<ReplyListBean> ReplyList) {
        this.ReplyList = ReplyList;
    }

    /**
     * Static nested class, so a reply can be created without an enclosing Comment; its four fields
     * mirror the author and text fields of Comment.
     */
    public static class ReplyListBean {

        private int AccountId;
        private String AccountName;
        private String Content;
        private String CreateTime;

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        /**
         * CreateTime is a plain String, and no date parsing or format check happens here.
         */
        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
