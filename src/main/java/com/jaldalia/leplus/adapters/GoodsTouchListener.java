/*
 * Touch handler attached to goods detail rows. It returns false, so the touch is not consumed and
 * the row's normal touch handling goes on.
 */
package com.jaldalia.leplus.adapters;

import android.view.MotionEvent;
import android.view.View;

class GoodsTouchListener implements View.OnTouchListener {
    final GoodsDetailAdapter adapter;

    GoodsTouchListener(GoodsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
