/*
 * Carries a tap in one comment's thumbnail strip back to the MoreCommentAdapter that built the
 * strip.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;

/**
 * Opens the comment pager at the clicked position, using thumbnailAdapter.getData() as the image list.
 */
class MoreCommentImageClickListener implements OnRecyclerViewItemClickListener {
    final MoreCommentAdapter adapter;
    final ThumbnailAdapter thumbnailAdapter;

    MoreCommentImageClickListener(MoreCommentAdapter commentAdapter, ThumbnailAdapter thumbnailAdapter) {
        this.adapter = commentAdapter;
        this.thumbnailAdapter = thumbnailAdapter;
    }


    @Override
    public void onItemClick(View view, int position) {
        // getData() is read at click time, so the pager gets the list the thumbnail adapter holds
        // then, and position indexes into that list.
        adapter.openImagePager(position, thumbnailAdapter.getData());
    }
}
