package com.jaldalia.leplus.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;

/**
 * Opens the comment pager at the clicked position, using thumbnailAdapter.getData() as the image list.
 */
class CommentImageClickListener2 implements OnRecyclerViewItemClickListener {
    final CommentAdapter2 adapter;
    final ThumbnailAdapter thumbnailAdapter;

    CommentImageClickListener2(CommentAdapter2 commentAdapter, ThumbnailAdapter thumbnailAdapter) {
        this.adapter = commentAdapter;
        this.thumbnailAdapter = thumbnailAdapter;
    }


    @Override
    public void onItemClick(View view, int position) {
        adapter.openImagePager(position, thumbnailAdapter.getData());
    }
}
