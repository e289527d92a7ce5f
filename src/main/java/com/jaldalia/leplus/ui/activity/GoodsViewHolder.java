/*
 * Holds the views of one goods row for MallGoodsAdapter. Each view is looked up by id once, when
 * the holder is made, so later binds reuse it without searching the layout again.
 */
package com.jaldalia.leplus.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.customview.SnappingStepper;

class GoodsViewHolder extends RecyclerView.ViewHolder {
    final MallGoodsAdapter adapter;
    ImageView goodsImage;
    TextView nameText;
    TextView unitText;
    TextView priceText;
    TextView oldPriceText;
    SnappingStepper stepper;
    RatingBar ratingBar;

    public GoodsViewHolder(MallGoodsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        goodsImage = (ImageView) view.findViewById(R.id.goods_image);
        nameText = (TextView) view.findViewById(R.id.goods_name);
        unitText = (TextView) view.findViewById(R.id.goods_unit);
        priceText = (TextView) view.findViewById(R.id.goods_price);
        oldPriceText = (TextView) view.findViewById(R.id.goods_price_old);
        ratingBar = (RatingBar) view.findViewById(R.id.goods_rate);
        // findViewById returns null when the inflated row lacks an id, and each cast assumes that
        // the id belongs to the widget type named here.
        stepper = (SnappingStepper) view.findViewById(R.id.stepper);
    }
}
