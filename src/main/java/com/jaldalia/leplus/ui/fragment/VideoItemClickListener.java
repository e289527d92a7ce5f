/*
 * Opens BusinessVideoActivity for the tapped video. The item is read from BusinessVideoFragment's
 * adapter, so that adapter must already have been built by onLoaded.
 */
package com.jaldalia.leplus.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.jaldalia.leplus.model.BusinessVideo;
import com.jaldalia.leplus.ui.activity.BusinessVideoActivity;

class VideoItemClickListener implements OnRecyclerViewItemClickListener {
    final BusinessVideoFragment fragment;

    VideoItemClickListener(BusinessVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's list from getData(). That list's video URL is passed to
        // BusinessVideoActivity under "url".
        BusinessVideo video = fragment.adapter.getData().get(position);
        Intent intent = new Intent(fragment.getActivity(), BusinessVideoActivity.class);
        intent.putExtra("url", video.getVideoUrl());
        fragment.startActivity(intent);
    }
}
