package com.jaldalia.leplus.ui.activity;

import com.chad.library.adapter.base.d;
import com.chad.library.adapter.base.p;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Order;

import java.util.List;

/**
 * Lists the order's notes, one row per Order.Note.
 */
class OrderNoteAdapter extends d<Order.Note> {

    final OrderDetailActivity activity;

    public OrderNoteAdapter(OrderDetailActivity activity, List list) {
        super(list);
        this.activity = activity;
        e(0, R.layout.item_order_handle);
    }



    @Override
    protected void a(p helper, Order.Note item, int pos) {
        // Order state goes into tv_step, create time into tv_content and order step into tv_time.
        helper.a(R.id.tv_step, item.getOrderstate())
                .a(R.id.tv_content, item.getCreateTime())
                .a(R.id.tv_time, item.getOrderStep());
    }
}
