/*
 * Groups a list of goods entries under one configuration id and display name. The list is stored
 * and returned as the same reference, so changes made through getGoodsList affect this object.
 */
package com.jaldalia.leplus.model;

import java.util.List;

public class Goods {

    private int ConfId;
    private String ConfName;

    private List<GoodsDetailBean> GoodsList;

    public Goods(int confId, String confName, List<GoodsDetailBean> goodsList) {
        ConfId = confId;
        ConfName = confName;
        GoodsList = goodsList;
    }

    public int getConfId() {
        return ConfId;
    }

    public String getConfName() {
        return ConfName;
    }

    public List<GoodsDetailBean> getGoodsList() {
        return GoodsList;
    }

    public void setConfId(int confId) {
        ConfId = confId;
    }

    public void setConfName(String confName) {
        ConfName = confName;
    }

    public void setGoodsList(List<GoodsDetailBean> goodsList) {
        GoodsList = goodsList;
    }


}
