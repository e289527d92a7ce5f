package com.jaldalia.leplus.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.ui.activity.BussinessDetailActivity;

class BussinessItemClickListener implements OnRecyclerViewItemClickListener {
    final SceneFragment fragment;

    BussinessItemClickListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), BussinessDetailActivity.class);
        // The tapped item goes under "bussiness" as a Serializable.
        // AppContext's goods list is emptied before the detail screen opens.
        intent.putExtra("bussiness", fragment.adapter.getData().get(position));
        AppContext.getInstance().getGoodsList().clear();
        fragment.getActivity().startActivity(intent);
    }
}
