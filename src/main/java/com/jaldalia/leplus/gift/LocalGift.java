/*
 * Static description of one gift type: a type key, an id, a drawable, a display name and a price.
 * The gift display reads only the name and the drawable.
 */
package com.jaldalia.leplus.gift;

public class LocalGift {
    private String type;
    /**
     * Stored and returned only; nothing in the gift display reads it or the price.
     */
    private int GiftId;
    /**
     * A drawable resource id: GiftHandler passes it to setBackgroundResource.
     */
    private int GiftImageRes;
    private String GiftName;
    private int GiftPrice;

    /**
     * Arguments follow the field order: type, id, drawable, name, price.
     */
    public LocalGift(String type, int giftId, int giftImageRes, String giftName, int giftPrice) {
        this.type = type;
        GiftId = giftId;
        GiftImageRes = giftImageRes;
        GiftName = giftName;
        GiftPrice = giftPrice;
    }

    public String getType() {
        return type;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public void setGiftImageRes(int giftImageRes) {
        GiftImageRes = giftImageRes;
    }

    public int getGiftImageRes() {
        return GiftImageRes;
    }

    public void setGiftPrice(int giftPrice) {
        GiftPrice = giftPrice;
    }

    /**
     * Appended after the self or other prefix on the row's gift line.
     */
    public String getGiftName() {
        return GiftName;
    }

    public int getGiftPrice() {
        return GiftPrice;
    }

    @Override
    public String toString() {
        return "LocalGift{" +
                "type='" + type + '\'' +
                ", GiftId=" + GiftId +
                ", GiftImageRes=" + GiftImageRes +
                ", GiftName='" + GiftName + '\'' +
                ", GiftPrice=" + GiftPrice +
                '}';
    }
}
