/*
 * Click handler for an order row that opens the detail screen of the order's business. On click it
 * scans the app-wide business list from AppContext for the first entry whose id equals the order's
 * business id and starts BussinessDetailActivity with it under the "bussiness" extra. If no entry
 * matches, nothing is started.
 */
package com.jaldalia.leplus.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.ui.activity.BussinessDetailActivity;

class BussinessDetailClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;

    BussinessDetailClickListener(OrderAdapter orderAdapter, Order order) {
        this.adapter = orderAdapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Log.e("BUSSINESS", "bussinessId本地" + this.order.getBusinessId());
        for (Bussiness bussines : AppContext.getInstance().getBussinessList()) {
            Log.e("BUSSINESS", "bussinessId全局" + bussines.getBusinessId());
            if (bussines.getBusinessId() == this.order.getBusinessId()) {
                v.getContext().startActivity(new Intent(v.getContext(), BussinessDetailActivity.class).putExtra("bussiness", bussines));
                return;
            }
        }
    }
}
