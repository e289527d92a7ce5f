package com.jaldalia.leplus.adapters;

import com.jaldalia.leplus.model.Order;

/**
 * Callbacks from order row buttons. The int is the row position captured at bind time.
 */
public interface OrderActionListener {
    void onCancel(Order order, int i);

    void onComment(Order order, int i);

    void onConfirmDelivery(Order order, int i);

    void onPay(Order order, int i);

    void onRefund(Order order, int i);

    void onReorder(Order order, int i);

    void onUrge(Order order, int i);
}
