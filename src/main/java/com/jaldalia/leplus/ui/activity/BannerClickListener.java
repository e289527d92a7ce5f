/*
 * Opens CampaignActivitiy for the tapped banner page, passing that campaign's Id as an extra.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jaldalia.leplus.adapters.banner.autoscrollviewpager.SlideAutoLoopView;

class BannerClickListener implements SlideAutoLoopView.OnPageClickListener {

    final BussinessDetailActivity activity;

    BannerClickListener(BussinessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(View view, int position) {
        Intent intent = new Intent(activity, CampaignActivitiy.class);
        // position indexes detail.getActivityList(), so the banner pages must match that list in
        // order and count. A position past its end throws IndexOutOfBoundsException.
        intent.putExtra("Id", activity.detail.getActivityList().get(position).getId());
        activity.startActivity(intent);
    }
}
