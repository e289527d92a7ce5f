/*
 * Reservation list item read through getters only. Extending MultiItemEntity lets it sit in a
 * multi-type list adapter from the adapter library.
 */
package com.jaldalia.leplus.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的订座
 */
public class MeSeat extends MultiItemEntity {
    private String BusinessName;
    private String BusinessLogo;
    private List<String> Seats;
    /**
     * BigDecimal keeps the amount as an exact decimal, with no binary rounding.
     */
    private BigDecimal Deposit; //定金
    private String ReserveTime;
    private String Tel;
    private String Address;
    private boolean IsTimeOut;

    public String getBusinessName() {
        return BusinessName;
    }

    public String getBusinessLogo() {
        return BusinessLogo;
    }

    public List<String> getSeats() {
        return Seats;
    }

    public BigDecimal getDeposit() {
        return Deposit;
    }

    public String getReserveTime() {
        return ReserveTime;
    }

    public String getTel() {
        return Tel;
    }

    public String getAddress() {
        return Address;
    }

    public boolean isIsTimeOut() {
        return IsTimeOut;
    }
}
