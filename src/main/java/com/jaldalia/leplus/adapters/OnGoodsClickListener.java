/*
 * Callback for a click on a category row, given the row view and its position.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;

public interface OnGoodsClickListener {
    public void onItemClick(View view, int position);

}
