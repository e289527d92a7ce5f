/*
 * RecyclerView adapter for a seat grid that owns its own seat list, copied from the caller in the
 * constructor and in replaceSeats. Each bind sets the name, minimum price and a background by
 * status, then attaches a SeatClickListener for that position. The listener flips the seat's
 * status in this list and notifies the optional SeatSelectListener. getSeats exposes the same
 * list, so callers see the toggled statuses.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Seat;

import java.util.ArrayList;
import java.util.List;

public class SeatAdapter extends RecyclerView.Adapter {
    private Context context;
    SeatSelectListener listener;
    /**
     * Package-visible so SeatClickListener can read and change statuses in place.
     */
    List<Seat> seats;

    public SeatAdapter(Context context, List<Seat> seats) {
        this.context = context;
        this.seats = new ArrayList();
        this.seats.addAll(seats);
    }

    @Override
    public int getItemCount() {
        return this.seats.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.seat_item, parent, false);
        return new SeatViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.seat_name)).setText(this.seats.get(position).getSeatNum());
        ((TextView) holder.itemView.findViewById(R.id.min_price)).setText("最低￥" + this.seats.get(position).getBindMoney().toString());
        // Status 0, 1 and 2 pick the avaiable, occupied and selected backgrounds. Any other status
        // keeps whatever background the reused view had.
        switch (this.seats.get(position).getStatus()) {
            case 0:
                holder.itemView.setBackgroundResource(R.drawable.seat_item_avaiable);
                break;
            case 1:
                holder.itemView.setBackgroundResource(R.drawable.seat_item_occupied);
                break;
            case 2:
                holder.itemView.setBackgroundResource(R.drawable.seat_item_selected);
                break;
        }
        holder.itemView.setOnClickListener(new SeatClickListener(this, position));
    }

    public void setListener(SeatSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the owned list rather than replacing it, so callers holding the list from
     * getSeats see the new seats.
     */
    public void replaceSeats(List<Seat> seats) {
        this.seats.clear();
        this.seats.addAll(seats);
        notifyDataSetChanged();
    }

    public List<Seat> getSeats() {
        return this.seats;
    }
}
