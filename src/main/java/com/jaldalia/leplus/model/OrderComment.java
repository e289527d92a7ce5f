/*
 * Carries a review submitted for one order: the reviewer account, the text, the order number, a
 * state for each goods item and a list of pictures. Both it and the nested OrderGoodsBean are
 * Serializable. OrderGoodsBean pairs a goods id with an int state and is built through its
 * two-argument constructor.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;
import java.util.List;

public class OrderComment implements Serializable {

    private String AccountId;
    private String Content;
    private String OrderNo;
    /**
     * Holds one entry per reviewed goods item, each with its own state value.
     */
    private List<OrderGoodsBean> OrderGoods;
    /**
     * Pictures are held as strings, and the list reference is stored and returned as given rather
     * than copied.
     */
    private List<String> PicList;

    public String getAccountId() {
        return AccountId;
    }

    public String getContent() {
        return Content;
    }

    public List<OrderGoodsBean> getOrderGoods() {
        return OrderGoods;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public List<String> getPicList() {
        return PicList;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        OrderGoods = orderGoods;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPicList(List<String> picList) {
        PicList = picList;
    }

    /**
     * Serializable like the comment that holds it.
     */
    public static class OrderGoodsBean implements Serializable {

        private int GoodsId;
        private int State;

        /**
         * There is no no-argument constructor, so code that creates one must supply both values.
         */
        public OrderGoodsBean(int goodsId, int state) {
            GoodsId = goodsId;
            State = state;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public int getState() {
            return State;
        }

        public void setGoodsId(int goodsId) {
            GoodsId = goodsId;
        }

        public void setState(int state) {
            State = state;
        }
    }
}
