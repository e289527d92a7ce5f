/*
 * Binds seat reservations to meseat_item rows: business name, first seat, deposit, reserve time,
 * phone, address, a pay-state icon and the business logo. Only item type 0 is registered, mapped
 * to meseat_item.
 */
package com.jaldalia.leplus.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.MeSeat;

import java.util.List;

public class MeSeatAdapter extends BaseMultiItemQuickAdapter<MeSeat> {
    public MeSeatAdapter(List<MeSeat> data) {
        super(data);
        addItemType(0, R.layout.meseat_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeSeat item, int position) {
        // Only the first seat is shown, so getSeats() must hold at least one entry, and
        // getDeposit() must be non-null for its toString.
        helper.setText(R.id.seat_business_name, item.getBusinessName()).setText(R.id.seatno, item.getSeats().get(0)).setText(R.id.mondeposit, item.getDeposit().toString()).setText(R.id.seat_reserve_time, item.getReserveTime()).setText(R.id.receiver, item.getTel()).setText(R.id.receiver_address, item.getAddress());
        // The pay icon is set in both branches, so a reused row never keeps the previous item's
        // icon.
        if (item.isIsTimeOut()) {
            ((ImageView) helper.getView(R.id.paybtn)).setImageResource(R.drawable.ic_pay_timeout);
        } else {
            ((ImageView) helper.getView(R.id.paybtn)).setImageResource(R.drawable.ic_pay_now);
        }
        ImageView img = (ImageView) helper.getView(R.id.iv_image);
        Picasso.with(this.mContext).load(item.getBusinessLogo()).into(img);
    }
}
