/*
 * Callback for a tap on a goods row, given the row's view and position.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

public interface OnGoodsClickListener {
    void onItemClick(View view, int position);
}
