/*
 * Carries one product's details: prices, rating, sales and comment counts, cover image,
 * description, tips and unit, plus local counters for category, quantity and cart count. Identity
 * rests on GoodsId alone, so equals and hashCode treat two beans with the same id as one product
 * even when their counts or prices differ. This lets hash-based collections find or replace an
 * entry by id. Prices are stored exactly as given and are rounded to two places with half-up
 * rounding only when read.
 */
package com.jaldalia.leplus.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsDetailBean implements Serializable {
    private BigDecimal PriceOld;
    private int Star;
    private int FavRate;
    private int SaleCount;
    private int GoodsId;
    private String CoverUrl;
    private String GoodsName;
    private BigDecimal PriceNew;
    private int categoryNum;
    private int goodNum;
    private int cartCount;

    private int CommentCount;
    private String CreateTime;
    private String Description;
    private ArrayList<String> Tips;
    private String Unit;

    public int getCartCount() {
        return cartCount;
    }

    public int getCategoryNum() {
        return categoryNum;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public int getFavRate() {
        return FavRate;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getGoodsId() {
        return GoodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public BigDecimal getPriceNew() {
        // PriceNew has no null guard, so it must be set before this is read; e.g. a stored 9.995
        // is returned as 10.00.
        return PriceNew.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getPriceOld() {
        // Unlike getPriceNew, an unset old price yields null instead of throwing.
        return (PriceOld == null) ? null : PriceOld.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public int getStar() {
        return Star;
    }

    public ArrayList<String> getTips() {
        return Tips;
    }

    public String getUnit() {
        return Unit;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCategoryNum(int categoryNum) {
        this.categoryNum = categoryNum;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFavRate(int favRate) {
        FavRate = favRate;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setGoodsId(int goodsId) {
        GoodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setPriceNew(BigDecimal priceNew) {
        // Stored without rounding, unlike Gift's price setter; the rounding happens in
        // getPriceNew.
        PriceNew = priceNew;
    }

    public void setPriceOld(BigDecimal priceOld) {
        PriceOld = priceOld;
    }

    public void setSaleCount(int saleCount) {
        SaleCount = saleCount;
    }

    public void setStar(int star) {
        Star = star;
    }

    public void setTips(ArrayList<String> tips) {
        Tips = tips;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass test means an instance of a subclass never equals a plain GoodsDetailBean,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        GoodsDetailBean goodsBean = (GoodsDetailBean) o;
        return GoodsId == goodsBean.GoodsId;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, since equal beans share GoodsId.
        return GoodsId;
    }
}
