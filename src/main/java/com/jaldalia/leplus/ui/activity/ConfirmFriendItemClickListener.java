/*
 * Sends a tap on a recycler list item to the activity's selectGift with the item's adapter
 * position; the tapped view itself is not used.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;

class ConfirmFriendItemClickListener implements OnRecyclerViewItemClickListener {
    final ConfirmFriendActivity activity;

    ConfirmFriendItemClickListener(ConfirmFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectGift(position);
    }
}
