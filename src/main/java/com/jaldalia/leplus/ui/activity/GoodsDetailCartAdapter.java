/*
 * List adapter for the cart items on the goods detail screen, built on BaseQuickAdapter with the
 * cart_item layout. Each row shows a shortened name, the new price and a stepper set to the item's
 * cart count. Stepper changes go to a StepperValueListener that holds this adapter and the row
 * position.
 */
package com.jaldalia.leplus.ui.activity;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.ui.customview.SnappingStepper;

import java.util.List;

public class GoodsDetailCartAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GoodsDetailBean> {

    final GoodsDetailActivity activity;

    /**
     * This is the same list object given to the base adapter, so a change made through either
     * reference is seen by both.
     */
    List<GoodsDetailBean> items;

    /**
     * The raw List is not type-checked here. An element that is not a GoodsDetailBean fails only
     * when its row is bound.
     */
    public GoodsDetailCartAdapter(GoodsDetailActivity activity, List items) {
        super(R.layout.cart_item, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, GoodsDetailBean item, int position) {
        String goodsName;
        // Names longer than 6 characters are cut to 6 plus "...", so an 8-character name shows as
        // 9 characters.
        if (item.getGoodsName().length() > 6) {
            goodsName = item.getGoodsName().substring(0, 6) + "...";
        } else {
            goodsName = item.getGoodsName();
        }
        // getPriceNew is dereferenced directly, so it must not be null for any item in the list.
        helper.setText(R.id.item_name, goodsName).setText(R.id.item_price, item.getPriceNew().toString());

        SnappingStepper stepper = (SnappingStepper) helper.getView(R.id.item_number_stepper);
        stepper.setValue(item.getCartCount());

        // A new listener is attached on every bind so that it carries this row's current position.
        stepper.setOnValueChangeListener(new StepperValueListener(this, position));

    }

}
