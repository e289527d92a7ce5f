/*
 * Opens OrderDetailActivity for a tapped order row and passes both the Order and its number. It
 * first stores the row in pendingPosition so that row can later be reloaded.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

class MeOrderItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final MeOrderActivity activity;

    MeOrderItemClickListener(MeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.pendingPosition = position;
        String orderNum = this.activity.orderAdapter.getData().get(position).getOrderNum();
        Intent intent = new Intent(this.activity, OrderDetailActivity.class);
        intent.putExtra("order", this.activity.orderAdapter.getData().get(position));
        intent.putExtra("orderNum", orderNum);
        this.activity.startActivity(intent);
    }
}
