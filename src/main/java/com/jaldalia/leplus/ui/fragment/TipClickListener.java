package com.jaldalia.leplus.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;

class TipClickListener implements OnRecyclerViewItemClickListener {
    final SceneFragment fragment;

    TipClickListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tip name becomes the search key of a fresh load.
        fragment.searchKey = fragment.tips.get(position).getConfName();
        fragment.loadData();
    }
}
