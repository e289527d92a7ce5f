/*
 * Carries one incoming gift event from enqueue through to its rendered row.
 */
package com.jaldalia.leplus.gift;

public class GiftVo {
    private String userId;
    private String name;
    /**
     * Loaded by Picasso into the row's round avatar view.
     */
    private String avatar;
    /**
     * Looked up in the gift registry for name and image, and joined with userId to form the row
     * key.
     */
    private String giftType;
    /**
     * Number of gifts in this event, added to the row's running total.
     */
    private int num;
    /**
     * Chooses between the fixed self label and the sender name, and between the two gift-line
     * prefixes.
     */
    private boolean self;



    public GiftVo( ) {

    }

    /**
     * Leaves userId null until setUserId is called, so the row key then begins with "null".
     */
    public GiftVo(String name, String avatar, boolean isSelf, String giftType, int number) {
        this.name = name;
        this.avatar = avatar;
        this.self = isSelf;
        this.giftType = giftType;
        this.num=number;
    }

    public String getUserId() {
        return userId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }


    public int getNum() {
        return num;
    }

    /**
     * self sending the gift
     */
    public boolean isSelf() {
        return self;
    }

    @Override
    public String toString() {
        return "GiftVo{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", giftType='" + giftType + '\'' +
                ", num=" + num +
                ", isSelf=" + self +
                '}';
    }
}
