package com.jaldalia.leplus.adapters;

import android.view.View;

import com.chad.library.adapter.base.l;

/**
 * Opens the comment pager at the clicked position, using thumbnailAdapter.k() as the image list.
 */
class CommentImageClickListener2 implements l {
    final CommentAdapter2 adapter;
    final ThumbnailAdapter thumbnailAdapter;

    CommentImageClickListener2(CommentAdapter2 commentAdapter, ThumbnailAdapter thumbnailAdapter) {
        this.adapter = commentAdapter;
        this.thumbnailAdapter = thumbnailAdapter;
    }


    @Override
    public void a(View view, int position) {
        adapter.openImagePager(position, thumbnailAdapter.k());
    }
}
