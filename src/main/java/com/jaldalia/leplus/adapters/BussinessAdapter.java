/*
 * Binds each Bussiness to a bussiness_item row for the quick-adapter library: a cover image, a
 * circular logo, the name and the follow count. The library calls convert for each row it shows,
 * passing the row's holder and its item.
 */
package com.jaldalia.leplus.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

public class BussinessAdapter extends BaseQuickAdapter<Bussiness> {
    public BussinessAdapter(List<Bussiness> data) {
        super(R.layout.bussiness_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bussiness item, int position) {
        // The cover URL gets "-c" appended before loading, so a cover of "abc" is requested as
        // "abc-c".
        Picasso.with(this.mContext).load(new StringBuilder(item.getBusinessCover()).append("-c").toString()).into((ImageView) helper.getView(R.id.head_image));
        Picasso.with(this.mContext).load(item.getBusinessLogo()).into((CircleImageView) helper.getView(R.id.logo));
        helper.setText(R.id.name, item.getBusinessName()).setText(R.id.page_view, Integer.toString(item.getFollowCount()));
    }
}
