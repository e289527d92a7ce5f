package com.jaldalia.leplus.model;

/**
 * A reply under a Comment. It carries only the author, the text and the time, with no avatar,
 * pictures or further replies.
 */
public class Comment$ReplyListBean {

    /**
     * AccountId reads 0 until it is set.
     */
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
