/*
 * RecyclerView adapter for an order's note list in OrderDetailActivity. It registers one item
 * type, 0, bound to the item_order_handle layout.
 */
package com.jaldalia.leplus.ui.activity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Order;

import java.util.List;

class OrderNoteAdapter extends BaseMultiItemQuickAdapter<Order.Note> {

    final OrderDetailActivity activity;

    public OrderNoteAdapter(OrderDetailActivity activity, List list) {
        super(list);
        this.activity = activity;
        addItemType(0, R.layout.item_order_handle);
    }



    @Override
    protected void convert(BaseViewHolder helper, Order.Note item, int pos) {
        // Each note fills three text views: tv_step gets its order state, tv_content its creation
        // time and tv_time its order step.
        helper.setText(R.id.tv_step, item.getOrderstate())
                .setText(R.id.tv_content, item.getCreateTime())
                .setText(R.id.tv_time, item.getOrderStep());
    }
}
