/*
 * Callback for a touch on a goods row, given the view, the event, the position and that row's
 * goods.
 */
package com.jaldalia.leplus.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.jaldalia.leplus.model.GoodsDetailBean;

public interface OnGoodsItemTouchListener {
    public boolean onItemTouch(View view, MotionEvent event, int position, GoodsDetailBean goods);
}
