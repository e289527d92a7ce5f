package com.jaldalia.leplus.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.d;
import com.chad.library.adapter.base.p;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Gift;

import java.math.BigDecimal;
import java.util.List;

/**
 * Has a single view type, 0, mapped to item_gift.
 */
public class GiftAdapter extends d<Gift> {

    public GiftAdapter(List<Gift> data) {
        super(data);
        e(0, R.layout.item_gift);
    }

    @Override
    protected void a(p helper, Gift item, int position) {
        // Rounds the price to a whole number, half up. For example, 12.5 shows as "13" and 12.49
        // as "12".
        helper.a(R.id.priceText, item.getGiftPrice().setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        Picasso.with(b).load(item.getGiftUrl() + "-s")
                .into((ImageView) helper.d(R.id.itemHead));
        // Both branches set visibility because rows are recycled. Otherwise a checked gift's mask
        // would stay on an unchecked one.
        if (item.isChecked()) {
            helper.d(R.id.itemCheckedMask).setVisibility(View.VISIBLE);
        } else {
            helper.d(R.id.itemCheckedMask).setVisibility(View.GONE);
        }
    }
}
