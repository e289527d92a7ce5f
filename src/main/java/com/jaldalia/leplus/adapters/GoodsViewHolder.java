/*
 * Holds the views of one goods row, looked up once by id when GoodsDetailAdapter creates the
 * holder. onBindViewHolder then sets the name, the count, both prices and the visibility of the
 * discount mark on each bind.
 */
package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalia.leplus.R;

class GoodsViewHolder extends RecyclerView.ViewHolder {
    final GoodsDetailAdapter adapter;

    ImageView discountMark;

    TextView goodsName;

    TextView goodsCount;

    TextView priceOld;

    TextView priceNew;

    public GoodsViewHolder(GoodsDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        discountMark = (ImageView) view.findViewById(R.id.goods_discount_mark);
        goodsName = (TextView) view.findViewById(R.id.goods_item_name);
        goodsCount = (TextView) view.findViewById(R.id.goods_item_count);
        priceOld = (TextView) view.findViewById(R.id.old_price);
        priceNew = (TextView) view.findViewById(R.id.new_price);
    }
}
