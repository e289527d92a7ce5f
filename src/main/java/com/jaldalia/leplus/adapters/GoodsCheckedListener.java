package com.jaldalia.leplus.adapters;

import android.widget.CompoundButton;

/**
 * Writes straight into the adapter's array at the position captured when the row was bound: 1 when
 * checked, 0 when not.
 */
class GoodsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsAdapter adapter;
    final int position;

    GoodsCheckedListener(GoodsAdapter goodsAdapter, int position) {
        this.adapter=goodsAdapter;
        this.position=position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        adapter.checkedStates[position]=isChecked?1:0;
    }
}
