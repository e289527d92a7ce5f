package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.e;
import com.chad.library.adapter.base.p;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;

import java.util.List;

/**
 * Loads each image from its URL with "-s" appended. For example, "a.jpg" becomes "a.jpg-s".
 */
public class ThumbnailAdapter extends e<String> {
    private RecyclerView recyclerView;

    public ThumbnailAdapter(List<String> data, RecyclerView recyclerView) {
        super(R.layout.thumbnail_item, data);
        this.recyclerView = recyclerView;
    }

    @Override
    protected void a(p helper, String item, int position) {
        Picasso.with(this.b).load(new StringBuilder(item).append("-s").toString()).into((ImageView) helper.d(R.id.pic));
    }
}
