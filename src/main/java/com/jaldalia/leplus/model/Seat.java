/*
 * Holds one seat's id, number, int status and bound money amount, which is kept at two decimals.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 座位
 */
public class Seat implements Serializable {

    private BigDecimal BindMoney;
    private long Id;
    private String SeatNum;
    private int Status;

    /**
     * Rounding again is harmless after the setter, but a value that was never set stays null and
     * throws here.
     */
    public BigDecimal getBindMoney() {
        return BindMoney.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public long getId() {
        return Id;
    }

    public String getSeatNum() {
        return SeatNum;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Rounds on write as well as on read, so 5.005 is stored as 5.01. A null argument throws
     * NullPointerException.
     */
    public void setBindMoney(BigDecimal bindMoney) {
        BindMoney = bindMoney.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public void setId(long id) {
        Id = id;
    }

    public void setSeatNum(String seatNum) {
        SeatNum = seatNum;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
