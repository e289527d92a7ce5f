/*
 * Plain holder for an order notice: amount, order number, pay channel, remark, shop name, time
 * text, title and type code, with a getter and setter for each. Unlike the other order classes
 * here, it is not Serializable.
 */
package com.jaldalia.leplus.model;

public class OrderMessage {

    /**
     * Held as a double rather than a BigDecimal, so no two-decimal rounding is applied as it is
     * for Order's total.
     */
    private double Amount;
    private String OrderNo;
    private int PayChannel;
    private String Remark;
    private String ShopName;
    private String Timer;
    private String Title;
    private int Type;

    public double getAmount() {
        return Amount;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getPayChannel() {
        return PayChannel;
    }

    public String getRemark() {
        return Remark;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getTimer() {
        return Timer;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPayChannel(int payChannel) {
        PayChannel = payChannel;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public void setTimer(String timer) {
        Timer = timer;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
