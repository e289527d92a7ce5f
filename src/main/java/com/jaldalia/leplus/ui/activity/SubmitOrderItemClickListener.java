package com.jaldalia.leplus.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jaldalia.leplus.adapters.OnGoodsItemTouchListener;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.utils.ToastUtils2;

class SubmitOrderItemClickListener implements OnGoodsItemTouchListener {

    final SubmitOrderActivity activity;

    SubmitOrderItemClickListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true consumes the touch for every item, so nothing further in the chain handles
     * it.
     */
    @Override
    public boolean onItemTouch(View v, MotionEvent event, int position, GoodsDetailBean data) {
        ToastUtils2.showToast(activity, "点击了订单" + position + "条", Toast.LENGTH_SHORT);
        return true;
    }
}
