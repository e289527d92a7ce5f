package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.view.View;

class ContactSearchFriendClickListener implements View.OnClickListener{

    final ContactFragment fragment;

    ContactSearchFriendClickListener(ContactFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.r(), SearchFriendActivity.class);
        fragment.r().startActivity(intent);
        fragment.popMenu.dismiss();
    }
}
