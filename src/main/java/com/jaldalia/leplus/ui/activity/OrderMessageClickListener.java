/*
 * Child-click handler for the order message list. It reads the clicked message from the adapter's
 * data at the given position and acts on the message's type, either opening that order's detail
 * screen or loading the wallet.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemChildClickListener;
import com.jaldalia.leplus.model.OrderMessage;

class OrderMessageClickListener implements OnRecyclerViewItemChildClickListener {

    final OrderMessageActivity activity;

    OrderMessageClickListener(OrderMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list directly, so it must lie within that list.
        OrderMessage item = this.activity.messageAdapter.getData().get(position);

        // Type 11 opens that message's order detail by order number. Type 15 loads the wallet and
        // opens it. Any other type does nothing.
        switch (item.getType()) {
            case 11:
                // 生成到订单详情的 Intent
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // PayChargeCallback uses the same orderNum key when it opens this screen.
                intent.putExtra("orderNum", item.getOrderNo());
                activity.startActivity(intent);
                break;
            case 15:
                this.activity.loadWallet();
                break;
            default:
                break;
        }
    }
}
