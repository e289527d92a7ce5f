/*
 * Forwards a click on a goods row to the adapter's listener with the row's item view and its
 * layout position, read at click time.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class GoodsViewClickListener implements View.OnClickListener {
    final MallGoodsAdapter adapter;
    final GoodsViewHolder holder;

    GoodsViewClickListener(MallGoodsAdapter adapter, GoodsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int pos = holder.getLayoutPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
    }
}
