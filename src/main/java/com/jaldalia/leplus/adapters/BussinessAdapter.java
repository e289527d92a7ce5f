package com.jaldalia.leplus.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.e;
import com.chad.library.adapter.base.p;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

/**
 * Business cards. The cover URL gets "-c" appended, while the logo URL is loaded unchanged into a
 * circular view.
 */
public class BussinessAdapter extends e<Bussiness> {
    public BussinessAdapter(List<Bussiness> data) {
        super(R.layout.bussiness_item, data);
    }

    @Override
    protected void a(p helper, Bussiness item, int position) {
        Picasso.with(this.b).load(new StringBuilder(item.getBusinessCover()).append("-c").toString()).into((ImageView) helper.d(R.id.head_image));
        Picasso.with(this.b).load(item.getBusinessLogo()).into((CircleImageView) helper.d(R.id.logo));
        // page_view shows the follow count as a plain decimal string.
        helper.a(R.id.name, item.getBusinessName()).a(R.id.page_view, Integer.toString(item.getFollowCount()));
    }
}
