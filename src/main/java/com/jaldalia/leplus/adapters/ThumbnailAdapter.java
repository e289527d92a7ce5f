/*
 * Shows thumbnails from a list of image URL strings, loading each with Picasso into
 * thumbnail_item's image view. The constructor also keeps the RecyclerView passed in.
 */
package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;

import java.util.List;

public class ThumbnailAdapter extends BaseQuickAdapter<String> {
    private RecyclerView recyclerView;

    public ThumbnailAdapter(List<String> data, RecyclerView recyclerView) {
        super(R.layout.thumbnail_item, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        // Appends "-s" to the URL, so "p1" is requested as "p1-s".
        Picasso.with(this.mContext).load(new StringBuilder(item).append("-s").toString()).into((ImageView) helper.getView(R.id.pic));
    }
}
