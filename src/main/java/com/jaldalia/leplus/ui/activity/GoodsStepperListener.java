/*
 * Reacts to the stepper in a MallActivity goods row. A step down not flagged fromUser writes the
 * new count into the entry at this position in the selected category, lowers totalCount by one and
 * totalPrice by the item's new price, and refreshes the totals. A step up hands off to onAction
 * with code 1.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.view.View;

import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.shake.ViewEventListener;

class GoodsStepperListener implements ViewEventListener {
    final MallGoodsAdapter adapter;
    private final int position;
    private final GoodsDetailBean bean;
    private final GoodsViewHolder holder;

    GoodsStepperListener(MallGoodsAdapter adapter, int position, GoodsDetailBean bean, GoodsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onViewEvent(View view, int value, int which, boolean fromUser) {
        if (which == -1 && !fromUser) {
            // The entry is found through selectedPos, not the item's own category index, so the
            // row must belong to the selected category.
            adapter.activity.datas.get(adapter.activity.selectedPos).getGoodsList().get(position).setCartCount(value);
            adapter.activity.totalCount--;
            adapter.activity.totalPrice = adapter.activity.totalPrice.subtract(bean.getPriceNew());
            Log.e("totalcount", "GoodsAdapter -" + adapter.activity.totalCount);
            Log.e("totalPrice", "GoodsAdapter-" + String.valueOf(adapter.activity.totalPrice));
            adapter.activity.refreshTotals();
        } else if (which == 1 && !fromUser) {
            // A step up passes the holder's stepper to onAction and leaves the totals to it.
            adapter.activity.onAction(1, position, value, bean, holder.stepper, null);
        }
    }
}
