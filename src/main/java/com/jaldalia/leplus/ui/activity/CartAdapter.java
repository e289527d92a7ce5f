/*
 * Binds each cart item to an item_cart row showing a shortened name, the new price and a stepper
 * set to the cart count, with stepper changes sent to a CartStepperListener.
 */
package com.jaldalia.leplus.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.ui.customview.SnappingStepper;

import java.util.List;

/**
 * @desc 购物车适配器
 */
public class CartAdapter extends BaseQuickAdapter<GoodsDetailBean> {
    final MallActivity activity;

    public CartAdapter(MallActivity activity, List data) {
        super(R.layout.item_cart,data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetailBean item, int position) {
        // Names longer than six characters keep their first six plus "...", so a seven-character
        // name shows six characters and "...".
        helper.setText(R.id.item_cart_name, item.getGoodsName().length() > 6 ? item.getGoodsName().substring(0, 6) + "..." : item.getGoodsName())
              .setText(R.id.item_cart_price, item.getPriceNew().toString());
        SnappingStepper cartStepper = (SnappingStepper) helper.getView(R.id.stepper);
        cartStepper.setValue(item.getCartCount());
        // A fresh listener is set on every bind, carrying this row's item and position.
        cartStepper.setOnValueChangeListener(new CartStepperListener(this, item, position));
    }
}
