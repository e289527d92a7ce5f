/*
 * Holds one serializable response payload: a count, gift and business lists typed by T, and
 * fixed-type slide and tip lists. The getters and setters simply read and replace the fields, and
 * toString prints all five.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;
import java.util.List;

public class Data<T> implements Serializable {

    private int LeCount;
    private List<T> GiftList;
    private List<Slide> SlidesList;
    private List<Tip> TipsList;
    private List<T> BusinessList;

    public int getLeCount() {
        return LeCount;
    }

    public List<T> getGiftList() {
        return GiftList;
    }

    public List<Slide> getSlidesList() {
        return SlidesList;
    }

    public List<Tip> getTipsList() {
        return TipsList;
    }

    public List<T> getBusinessList() {
        return BusinessList;
    }

    public void setLeCount(int leCount) {
        LeCount = leCount;
    }

    public void setGiftList(List<T> giftList) {
        GiftList = giftList;
    }

    public void setSlidesList(List<Slide> slidesList) {
        SlidesList = slidesList;
    }

    public void setTipsList(List<Tip> tipsList) {
        TipsList = tipsList;
    }

    public void setBusinessList(List<T> businessList) {
        BusinessList = businessList;
    }

    /**
     * Each list is printed through its own toString, and a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "Data{" +
                "LeCount=" + LeCount +
                ", GiftList=" + GiftList +
                ", SlidesList=" + SlidesList +
                ", TipsList=" + TipsList +
                ", BusinessList=" + BusinessList +
                '}';
    }
}
