/*
 * Passes a click on a category row to the listener set on GoodsListAdapter, with the row view and
 * the row's current layout position.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;

class GoodsClickListener implements View.OnClickListener {
    final GoodsListAdapter adapter;

    final GoodsListViewHolder holder;

    GoodsClickListener(GoodsListAdapter adapter, GoodsListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getLayoutPosition();
        adapter.listener.onItemClick(this.holder.itemView, position);
    }
}
