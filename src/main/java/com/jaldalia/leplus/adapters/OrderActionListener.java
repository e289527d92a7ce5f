/*
 * Callbacks for the buttons of an order row; each one receives the order and its adapter position.
 * OrderAdapter's click listener classes call them through its listener field.
 */
package com.jaldalia.leplus.adapters;

import com.jaldalia.leplus.model.Order;

public interface OrderActionListener {
    void onCancel(Order order, int position);

    void onComment(Order order, int position);

    void onConfirmDelivery(Order order, int position);

    void onPay(Order order, int position);

    void onRefund(Order order, int position);

    void onReorder(Order order, int position);

    void onUrge(Order order, int position);
}
