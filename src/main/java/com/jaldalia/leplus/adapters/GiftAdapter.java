package com.jaldalia.leplus.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Gift;

import java.math.BigDecimal;
import java.util.List;

public class GiftAdapter extends BaseMultiItemQuickAdapter<Gift> {

    public GiftAdapter(List<Gift> data) {
        super(data);
        addItemType(0, R.layout.item_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        // The price is rounded to a whole number, half up: 12.5 shows as "13" and 12.49 as "12".
        helper.setText(R.id.priceText, item.getGiftPrice().setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        // "-s" is appended to the stored URL before the image is loaded.
        Picasso.with(mContext).load(item.getGiftUrl() + "-s")
                .into((ImageView) helper.getView(R.id.itemHead));
        // Both branches set the visibility, so a recycled row never keeps the mask from its
        // previous item.
        if (item.isChecked()) {
            helper.getView(R.id.itemCheckedMask).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.itemCheckedMask).setVisibility(View.GONE);
        }
    }
}
