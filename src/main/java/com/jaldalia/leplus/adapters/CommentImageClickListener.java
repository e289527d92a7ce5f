package com.jaldalia.leplus.adapters;

import android.view.View;

import com.chad.library.adapter.base.l;

/**
 * Opens the image pager at the clicked index with the list returned by the thumbnail adapter.
 */
class CommentImageClickListener implements l {
    final CommentAdapter adapter;
    final ThumbnailAdapter imageAdapter;

    CommentImageClickListener(CommentAdapter adapter, ThumbnailAdapter imageAdapter) {
        this.adapter = adapter;
        this.imageAdapter = imageAdapter;
    }

    @Override
    public void a(View view, int position) {
        adapter.openImagePager(position, imageAdapter.k());
    }
}
