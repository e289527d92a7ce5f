/*
 * Keeps MallActivity's goods data and running totals in step with a cart row's stepper. A step
 * down (which is -1) or up (which is 1) not flagged fromUser writes the new count into the
 * matching goods entry, moves totalCount by one and totalPrice by the item's new price, refreshes
 * the totals and sends message 321 to the activity handler.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.view.View;

import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.shake.ViewEventListener;

class CartStepperListener implements ViewEventListener {
    final CartAdapter adapter;
    final GoodsDetailBean bean;
    final int position;

    CartStepperListener(CartAdapter adapter, GoodsDetailBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onViewEvent(View view, int value, int which, boolean fromUser) {
        if (which == -1 && !fromUser) {
            // getCategoryNum and getGoodNum index datas and that category's goods list, so they
            // must equal the positions the item was loaded at.
            adapter.activity.datas.get(bean.getCategoryNum()).getGoodsList().get(bean.getGoodNum()).setCartCount(value);
            adapter.activity.totalCount--;
            adapter.activity.totalPrice = adapter.activity.totalPrice.subtract(bean.getPriceNew());
            Log.e("totalcount", "CartAdapter-" + adapter.activity.totalCount);
            Log.e("totalPrice", "CartAdapter-" + String.valueOf(adapter.activity.totalPrice));
            adapter.activity.refreshTotals();
            adapter.activity.handler.sendEmptyMessage(321);
            // At zero the row at the bound position leaves the cart list and the whole list is
            // redrawn.
            if (value == 0) {
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            }
        } else if (which == 1 && !fromUser) {
            adapter.activity.datas.get(bean.getCategoryNum()).getGoodsList().get(bean.getGoodNum()).setCartCount(value);
            adapter.activity.totalCount ++;
            Log.e("totalcount", "CartAdapter+:  " + adapter.activity.totalCount);
            adapter.activity.totalPrice = adapter.activity.totalPrice.add(bean.getPriceNew());
            adapter.activity.refreshTotals();
            adapter.activity.handler.sendEmptyMessage(321);
        }
    }
}
