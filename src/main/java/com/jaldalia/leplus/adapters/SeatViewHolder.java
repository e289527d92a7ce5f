/*
 * Holder for a seat cell that keeps a reference to its SeatAdapter. Binding looks up child views
 * from itemView directly, and toString defers to the superclass.
 */
package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SeatViewHolder extends RecyclerView.ViewHolder {
    final SeatAdapter adapter;

    SeatViewHolder(SeatAdapter seatAdapter, View itemView) {
        super(itemView);
        this.adapter = seatAdapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
