/*
 * Passes a tap in one comment's thumbnail strip to CommentAdapter.openImagePager, with the tapped
 * position and that strip's own data list, so the pager opens on the same image.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;

class CommentImageClickListener implements OnRecyclerViewItemClickListener {
    final CommentAdapter adapter;
    final ThumbnailAdapter imageAdapter;

    CommentImageClickListener(CommentAdapter adapter, ThumbnailAdapter imageAdapter) {
        this.adapter = adapter;
        this.imageAdapter = imageAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.openImagePager(position, imageAdapter.getData());
    }
}
