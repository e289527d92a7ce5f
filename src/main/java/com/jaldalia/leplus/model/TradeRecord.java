/*
 * A read-only wallet transaction entry. The amount and time stay strings exactly as received, so
 * any arithmetic or date handling must parse them first.
 */
package com.jaldalia.leplus.model;

/**
 * 钱包交易记录
 */
public class TradeRecord {
    private String Content;
    private String Amount; //如 "-25.00"
    private String CreateTime;

    public String getContent() {
        return Content;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
