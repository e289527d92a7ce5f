/*
 * Binds business videos to item_business_video rows through BaseQuickAdapter: each row loads the
 * video's image URL into the thumbnail and shows its content as the title.
 */
package com.jaldalia.leplus.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.BusinessVideo;

import java.util.List;

public class BusinessVideoAdapter extends BaseQuickAdapter<BusinessVideo> {
    public BusinessVideoAdapter(List<BusinessVideo> data) {
        super(R.layout.item_business_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessVideo item, int position) {
        Picasso.with(mContext).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.thumbnail));
        // A null content writes an empty string and hides the title. Any non-null content, even an
        // empty one, is shown.
        helper.setText(R.id.title, item.getContent() == null ? "" : item.getContent()).setVisible(R.id.title,item.getContent() != null);
    }
}
