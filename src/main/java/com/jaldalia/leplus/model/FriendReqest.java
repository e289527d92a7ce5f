/*
 * Serializable record for one friend request, covering the requesting account, its images and
 * remark, who sent it, an optional attached gift and an integer state. Every field has a plain
 * getter and setter that copy the value in or out.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;

public class FriendReqest implements Serializable{

    /**
     * Field names start with a capital letter, and the accessors use the usual get, set and is
     * prefixes over them.
     */
    private int Id;
    private String AccountName;
    private String HeadPicUrl;
    private String WallImg;
    private String Remark;
    private int SendBy;
    /**
     * When true, GiftId, GiftTip and GiftIcon describe the attached gift.
     */
    private boolean HasGift;
    private int GiftId;
    private String GiftTip;
    private String GiftIcon;
    private int State;


    public int getId() {
        return Id;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getHeadPicUrl() {
        return HeadPicUrl;
    }

    public String getWallImg() {
        return WallImg;
    }

    public String getRemark() {
        return Remark;
    }

    public int getSendBy() {
        return SendBy;
    }

    public boolean isHasGift() {
        return HasGift;
    }

    public int getGiftId() {
        return GiftId;
    }

    public String getGiftTip() {
        return GiftTip;
    }

    public String getGiftIcon() {
        return GiftIcon;
    }

    public int getState() {
        return State;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setHeadPicUrl(String headPicUrl) {
        HeadPicUrl = headPicUrl;
    }

    public void setWallImg(String wallImg) {
        WallImg = wallImg;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSendBy(int sendBy) {
        SendBy = sendBy;
    }

    public void setHasGift(boolean hasGift) {
        HasGift = hasGift;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public void setGiftTip(String giftTip) {
        GiftTip = giftTip;
    }

    public void setGiftIcon(String giftIcon) {
        GiftIcon = giftIcon;
    }

    public void setState(int state) {
        State = state;
    }
}
