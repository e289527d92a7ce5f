/*
 * Syncs a cart stepper in the goods detail cart with the app-wide goods list. Each change writes
 * the new count into the matching goods entry. A decrease removes the row at zero and hides the
 * cart panel when empty, then refreshes the summary.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.shake.ViewEventListener;

class StepperValueListener implements ViewEventListener {

    final GoodsDetailCartAdapter adapter;

    final int position;

    StepperValueListener(GoodsDetailCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onViewEvent(View view, int value, int delta, boolean action) {
        // Skips stale events whose position is no longer in the adapter's data, e.g. after an
        // earlier removal.
        if (adapter.getData().size() > position) {
            // The row's category and goods numbers index into the shared list, and negative values
            // are stored as 0.
            AppContext.getInstance().getGoodsList().get(adapter.getData().get(position).getCategoryNum())
                    .getGoodsList().get(adapter.getData().get(position).getGoodNum())
                    .setCartCount(value <= 0 ? 0 : value);

            // Only delta -1 or +1 with action false refresh the summary; other events only update
            // the stored count.
            if (delta == -1 && !action) {
                if (value <= 0) {
                    // Removing shifts later rows, so notifyDataSetChanged rebinds them with new
                    // positions.
                    adapter.getData().remove(position);
                    if (adapter.getData().size() == 0) {
                        adapter.activity.cartPanel.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
                adapter.activity.refreshCartSummary();
            } else if (delta == 1 && !action) {
                adapter.activity.refreshCartSummary();
            }
        }

    }
}
