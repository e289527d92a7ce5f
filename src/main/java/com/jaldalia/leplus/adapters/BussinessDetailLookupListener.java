/*
 * Click handler for an order's business logo that opens that business's detail screen. It does the
 * same lookup as the name click: it finds the first entry in the AppContext business list with the
 * order's business id and starts BussinessDetailActivity with it as the "bussiness" extra. Both
 * ids are logged on each pass of the loop, and no match starts nothing.
 */
package com.jaldalia.leplus.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.ui.activity.BussinessDetailActivity;

class BussinessDetailLookupListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;

    BussinessDetailLookupListener(OrderAdapter orderAdapter, Order order) {
        this.adapter = orderAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        for (Bussiness bussines : AppContext.getInstance().getBussinessList()) {
            Log.e("BUSSINESS", "bussinessId全局" + bussines.getBusinessId());
            Log.e("BUSSINESS", "bussinessId本地" + this.order.getBusinessId());
            if (bussines.getBusinessId() == this.order.getBusinessId()) {
                v.getContext().startActivity(new Intent(v.getContext(), BussinessDetailActivity.class).putExtra("bussiness", bussines));
                return;
            }
        }
    }
}
