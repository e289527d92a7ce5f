/*
 * Click handler for an order's reorder button. It passes the order and its bind-time adapter
 * position to OrderActionListener.onReorder, reading the adapter's listener field at click time.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;

import com.jaldalia.leplus.model.Order;

class ReorderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;
    final int position;

    ReorderClickListener(OrderAdapter orderAdapter, Order order, int position) {
        this.adapter = orderAdapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onReorder(this.order, this.position);
    }
}
