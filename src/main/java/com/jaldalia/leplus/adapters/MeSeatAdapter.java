package com.jaldalia.leplus.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.d;
import com.chad.library.adapter.base.p;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.MeSeat;

import java.util.List;

public class MeSeatAdapter extends d<MeSeat> {
    public MeSeatAdapter(List<MeSeat> data) {
        super(data);
        e(0, R.layout.meseat_item);
    }

    @Override
    protected void a(p helper, MeSeat item, int position) {
        // Each item must have at least one seat, because only the first entry of getSeats() is
        // shown.
        helper.a(2131690172, item.getBusinessName()).a(R.id.seatno, (CharSequence) item.getSeats().get(0)).a(R.id.mondeposit, item.getDeposit().toString()).a(2131690178, item.getReserveTime()).a(R.id.receiver, item.getTel()).a(R.id.receiver_address, item.getAddress());
        // The timeout flag only switches which of two images the pay button shows.
        if (item.isIsTimeOut()) {
            ((ImageView) helper.d(R.id.paybtn)).setImageResource(2130837805);
        } else {
            ((ImageView) helper.d(R.id.paybtn)).setImageResource(2130837832);
        }
        ImageView img = (ImageView) helper.d(R.id.iv_image);
        Picasso.with(this.b).load(item.getBusinessLogo()).into(img);
    }
}
