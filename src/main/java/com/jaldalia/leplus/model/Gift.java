/*
 * Holds one gift record: the sender, the gift's name and icon, two counts, a time string, an
 * optional id, price and URL, and a local selection flag. It extends MultiItemEntity from the
 * adapter library so it can be used as an item in that library's list adapters, and it implements
 * Serializable. The price is kept at two decimal places with half-up rounding, both when it is
 * stored and when it is read.
 */
package com.jaldalia.leplus.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

public class Gift extends MultiItemEntity implements Serializable {
    private String GiftId;
    private BigDecimal GiftPrice;
    private int SendById;
    private String SendByName;
    private String SendByHead;
    private String GiftName;
    private String GiftIcon;
    private int GiftAmount;
    private int GiftAggregate;
    private String TimeSp;
    /**
     * Local selection state that is not part of the gift data; it starts unchecked and is left out
     * of toString.
     */
    private boolean isChecked = false;
    private String GiftUrl;


    /**
     * Sets the sender and gift fields only; GiftId, GiftPrice and GiftUrl stay null until their
     * setters run.
     */
    public Gift(int sendById, String sendByName, String sendByHead, String giftName, String giftIcon, int giftAmount, int giftAggregate, String timeSp) {
        SendById = sendById;
        SendByName = sendByName;
        SendByHead = sendByHead;
        GiftName = giftName;
        GiftIcon = giftIcon;
        GiftAmount = giftAmount;
        GiftAggregate = giftAggregate;
        TimeSp = timeSp;
    }



    public int getGiftAggregate() {
        return GiftAggregate;
    }

    public int getGiftAmount() {
        return GiftAmount;
    }

    public String getGiftIcon() {
        return GiftIcon;
    }

    public String getGiftId() {
        return GiftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public BigDecimal getGiftPrice() {
        // Calls setScale on the stored price, so setGiftPrice must have run first; the result has
        // two decimals with half-up rounding, e.g. 2.5 becomes 2.50.
        return GiftPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String getGiftUrl() {
        return GiftUrl;
    }

    public String getSendByHead() {
        return SendByHead;
    }

    public int getSendById() {
        return SendById;
    }

    public String getSendByName() {
        return SendByName;
    }

    public String getTimeSp() {
        return TimeSp;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setGiftAggregate(int giftAggregate) {
        GiftAggregate = giftAggregate;
    }

    public void setGiftAmount(int giftAmount) {
        GiftAmount = giftAmount;
    }

    public void setGiftIcon(String giftIcon) {
        GiftIcon = giftIcon;
    }

    public void setGiftId(String giftId) {
        GiftId = giftId;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public void setGiftPrice(BigDecimal giftPrice) {
        // Rounds to two places on the way in, e.g. 3.145 becomes 3.15 and 3.144 becomes 3.14; a
        // null argument throws NullPointerException.
        GiftPrice = giftPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setGiftUrl(String giftUrl) {
        GiftUrl = giftUrl;
    }

    public void setSendByHead(String sendByHead) {
        SendByHead = sendByHead;
    }

    public void setSendById(int sendById) {
        SendById = sendById;
    }

    public void setSendByName(String sendByName) {
        SendByName = sendByName;
    }

    public void setTimeSp(String timeSp) {
        TimeSp = timeSp;
    }


    @Override
    public String toString() {
        // Lists only the fields the constructor sets; GiftId, GiftPrice, GiftUrl and isChecked do
        // not appear.
        return "Gift{" +
                "SendById=" + SendById +
                ", SendByName='" + SendByName + '\'' +
                ", SendByHead='" + SendByHead + '\'' +
                ", GiftName='" + GiftName + '\'' +
                ", GiftIcon='" + GiftIcon + '\'' +
                ", GiftAmount=" + GiftAmount +
                ", GiftAggregate=" + GiftAggregate +
                ", TimeSp='" + TimeSp + '\'' +
                '}';
    }
}
