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
        // This only stores the tip name and starts no request, so it takes effect on the next
        // loadData.
        fragment.searchKey = fragment.tips.get(position).getConfName();
    }
}
