/*
 * Routes each action on an order row back to MeOrderActivity. Each action except urge first stores
 * the row index in pendingPosition, which the activity's refresh receiver later uses to reload
 * that row. Cancel, refund and delivery confirmation call into the activity. Pay, comment and
 * reorder start another screen and pass the order's details as extras.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.jaldalia.leplus.adapters.OrderActionListener;
import com.jaldalia.leplus.model.Order;

class MeOrderActionListener implements OrderActionListener {
    final MeOrderActivity activity;

    MeOrderActionListener(MeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Order order, int position) {
        this.activity.pendingPosition = position;
        this.activity.closeOrder(order);
    }

    @Override
    public void onPay(Order order, int position) {
        this.activity.pendingPosition = position;
        Log.i("MeOrderActivity", "订单号:" + order.getOrderNum() + "---订单金额:" + order.getTotalAmount());
        Intent intent = new Intent(this.activity, PayOrderActivity.class);
        intent.putExtra("OrderNum", order.getOrderNum());
        // TotalAmount goes out as its string form, so PayOrderActivity must read a String extra
        // here, not a number.
        intent.putExtra("TotalAmount", order.getTotalAmount().toString());
        intent.putExtra("RemainingTime", order.getRemainingTime());
        intent.putExtra("payType", order.getPayType());
        intent.putExtra("BusinessLogo", order.getBusinessLogo());
        // Extra keys are matched exactly, case included. The receiver must read OrderNum,
        // TotalAmount, RemainingTime, payType and BusinessLogo as written here.
        this.activity.startActivity(intent);
    }

    @Override
    public void onRefund(Order order, int position) {
        this.activity.pendingPosition = position;
        this.activity.openRefund(order);
    }

    @Override
    public void onComment(Order order, int position) {
        this.activity.pendingPosition = position;
        // The result comes back with the activity's requestCode. The receiver must read the order
        // under this exact extra key.
        this.activity.startActivityForResult((new Intent(this.activity, OrderCommentActivity.class)).putExtra("http://api.jaldalia.cn/api/v1/Order", order), this.activity.requestCode);
    }

    @Override
    public void onReorder(Order order, int position) {
        this.activity.pendingPosition = position;
        Intent intent = new Intent(this.activity, MallActivity.class);
        order.getGoods();
        // The business id goes out as a string under the key spelled bussinessId, and the logo
        // under bussinessLogo. MallActivity must read these exact keys.
        intent.putExtra("bussinessId", String.valueOf(order.getBusinessId()));
        intent.putExtra("bussinessLogo", order.getBusinessLogo());
        this.activity.startActivity(intent);
    }

    @Override
    public void onUrge(Order order, int position) {
    }

    @Override
    public void onConfirmDelivery(Order order, int position) {
        this.activity.pendingPosition = position;
        // Like cancel and refund, the server call and any later row update happen in the activity,
        // not here.
        this.activity.confirmReceipt(order);
    }
}
