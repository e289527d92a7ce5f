/*
 * One row of a shake ranking: account name, phone, rank position and two int counters, ShakeTimes
 * and Times, each with a getter and setter.
 */
package com.jaldalia.leplus.model;

public class ShakeRank {

    private String AccountName;
    private String Phone;
    /**
     * Stored as received, and nothing here computes or checks it against other rows.
     */
    private int Rank;
    private int ShakeTimes;
    private int Times;

    public String getAccountName() {
        return AccountName;
    }

    public String getPhone() {
        return Phone;
    }

    public int getRank() {
        return Rank;
    }

    public int getShakeTimes() {
        return ShakeTimes;
    }

    public int getTimes() {
        return Times;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public void setShakeTimes(int shakeTimes) {
        ShakeTimes = shakeTimes;
    }

    public void setTimes(int times) {
        Times = times;
    }
}
