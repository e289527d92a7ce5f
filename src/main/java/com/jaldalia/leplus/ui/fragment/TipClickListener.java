package com.jaldalia.leplus.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.l;

class TipClickListener implements l {
    final SceneFragment fragment;

    TipClickListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, int position) {
        // This only stores the tip name and starts no request, so it takes effect on the next
        // loadData.
        fragment.searchKey = fragment.tips.get(position).getConfName();
    }
}
