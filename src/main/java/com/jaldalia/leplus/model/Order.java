/*
 * Holds one order as a Serializable list item (a MultiItemEntity from the list adapter library),
 * with its shop, goods lines, progress notes, state codes and total. Identity comes from the order
 * number alone: equals and hashCode both use OrderNum, so two instances with the same number count
 * as one order in sets and maps. The money getters round to two decimals half-up on each read and
 * leave the stored values untouched.
 */
package com.jaldalia.leplus.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Order extends MultiItemEntity implements Serializable {
    private int     BusinessId;
    private String  BusinessLogo;
    private String  BusinessName;
    private List<GoodsBean> goods;
    private int HasComment;
    private List<Note> Notes;
    private int OrderIndex;
    private String OrderNum;
    private int OrderState;
    private String OrderStateDes;
    private String OrderTime;
    private int OrderType;
    private int PayType;
    private int RemainingTime;
    private String Seats;
    //总金额
    private BigDecimal TotalAmount;

    /**
     * The classes must match exactly, so a subclass instance never equals an Order. This order's
     * OrderNum must be non-null or the call throws NullPointerException. The other order's
     * OrderNum may be null, and then the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean flag = false;
        if (this == obj){
            flag = true;
        }else if (obj == null || this.getClass() != obj.getClass()){
            flag = false;
        }else {
            Order order = (Order) obj;
            flag = this.OrderNum.equals(order.OrderNum);
        }
        return flag;
    }

    /**
     * Hashes only OrderNum, which keeps it consistent with equals. A null OrderNum throws here.
     */
    @Override
    public int hashCode() {
        return this.OrderNum.hashCode();
    }

    public int getBusinessId() {
        return BusinessId;
    }

    public String getBusinessLogo() {
        return BusinessLogo;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getHasComment() {
        return HasComment;
    }

    public List<Note> getNotes() {
        return Notes;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public int getOrderState() {
        return OrderState;
    }

    public String getOrderStateDes() {
        return OrderStateDes;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getPayType() {
        return PayType;
    }

    public int getRemainingTime() {
        return RemainingTime;
    }

    public String getSeats() {
        return Seats;
    }

    /**
     * Returns a rescaled copy, so 12.345 becomes 12.35 and 12.3 becomes 12.30, while the stored
     * value keeps its own scale. It throws NullPointerException if no total was ever set.
     */
    public BigDecimal getTotalAmount() {
        return TotalAmount.setScale(2,BigDecimal.ROUND_HALF_UP);
    }

    public void setBusinessId(int businessId) {
        BusinessId = businessId;
    }

    public void setBusinessLogo(String businessLogo) {
        BusinessLogo = businessLogo;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setHasComment(int hasComment) {
        HasComment = hasComment;
    }

    public void setNotes(List<Note> notes) {
        Notes = notes;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public void setOrderStateDes(String orderStateDes) {
        OrderStateDes = orderStateDes;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public void setRemainingTime(int remainingTime) {
        RemainingTime = remainingTime;
    }

    public void setSeats(String seats) {
        Seats = seats;
    }

    /**
     * The value is stored as given, so rounding happens only in the getter.
     */
    public void setTotalAmount(BigDecimal totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * One goods line of an order: id, name, an int Amount and a BigDecimal Price.
     */
    public static class GoodsBean implements Serializable {
        private int     Amount;
        private int     GoodsId;
        private String  GoodsName;
        private BigDecimal Price;

        public int getAmount() {
            return Amount;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        /**
         * Uses the same two-decimal half-up rounding on read as the order total, and a null Price
         * throws.
         */
        public BigDecimal getPrice() {
            return Price.setScale(2,BigDecimal.ROUND_HALF_UP);
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public void setGoodsId(int goodsId) {
            GoodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }
    }

    /**
     * One timestamped step in the order's progress. It is also a MultiItemEntity, so it can be an
     * adapter item too.
     */
    public static class Note extends MultiItemEntity implements Serializable {

        private String CreateTime;
        private String OrderStep;
        private String OrderState;

        public String getCreateTime() {
            return CreateTime;
        }

        public String getOrderStep() {
            return OrderStep;
        }

        /**
         * This String OrderState is separate from the outer order's int OrderState.
         */
        public String getOrderstate() {
            return OrderState;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setOrderStep(String orderStep) {
            OrderStep = orderStep;
        }

        public void setOrderstate(String orderstate) {
            OrderState = orderstate;
        }

    }
}
