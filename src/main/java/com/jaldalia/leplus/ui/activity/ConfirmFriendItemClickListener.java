package com.jaldalia.leplus.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.l;

class ConfirmFriendItemClickListener implements l {
    final ConfirmFriendActivity activity;

    ConfirmFriendItemClickListener(ConfirmFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, int position) {
        activity.selectGift(position);
    }
}
