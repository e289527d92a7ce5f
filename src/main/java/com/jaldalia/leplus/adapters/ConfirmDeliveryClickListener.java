package com.jaldalia.leplus.adapters;

import android.view.View;

import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.utils.ToastUtils2;

/**
 * Bound to button1 of delivery-stage rows. Which callback it fires depends on the order state when
 * the button is tapped.
 */
class ConfirmDeliveryClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;
    final int position;

    ConfirmDeliveryClickListener(OrderAdapter orderAdapter, Order order, int position) {
        this.adapter = orderAdapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In order states 2 and 3 the button urges the order instead of confirming delivery
        if (this.order.getOrderState() == 2 || this.order.getOrderState() == 3) {
            this.adapter.listener.onUrge(this.order, this.position);
            ToastUtils2.showToast(v.getContext(), "发送催单数据", ToastUtils2.LENGTH_SHORT);
            // Disabling the button stops repeated urges from this view until something enables it
            // again.
            v.setEnabled(false);
            return;
        }
        this.adapter.listener.onConfirmDelivery(this.order, this.position);
    }
}
