/*
 * Opens a tapped goods item: it looks the item up by position in detailsAdapter and passes it to
 * onAction with code 4.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.jaldalia.leplus.model.GoodsDetailBean;

class MallGoodsClickListener implements OnGoodsClickListener {
    final MallActivity activity;

    MallGoodsClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        GoodsDetailBean item = activity.detailsAdapter.getGoods(position);
        activity.onAction(4, 0, 0, null, null, item);
    }
}
