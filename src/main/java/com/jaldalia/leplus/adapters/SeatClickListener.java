/*
 * Click handler for one seat cell that reports the position to the adapter's optional listener and
 * then toggles that seat's status.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;

class SeatClickListener implements View.OnClickListener {
    final SeatAdapter adapter;
    final int position;

    SeatClickListener(SeatAdapter seatAdapter, int position) {
        this.adapter = seatAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the toggle, so it sees the old status: a seat at 0 is reported
        // while still 0 and then becomes 2.
        if (this.adapter.listener != null) {
            this.adapter.listener.onSeatSelected(this.position);
        }
        // Toggle the seat between status 0 and status 2; other statuses stay as they are
        if (this.adapter.seats.get(this.position).getStatus() == 2) {
            this.adapter.seats.get(this.position).setStatus(0);
        } else if (this.adapter.seats.get(this.position).getStatus() == 0) {
            this.adapter.seats.get(this.position).setStatus(2);
        }
        this.adapter.notifyDataSetChanged();
    }
}
