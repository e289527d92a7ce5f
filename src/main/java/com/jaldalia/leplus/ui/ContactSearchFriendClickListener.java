/*
 * Opens the friend search screen from a contact fragment pop-up menu item, then dismisses that
 * menu, which the fragment must already have created.
 */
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
        Intent intent = new Intent(fragment.getActivity(), SearchFriendActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.popMenu.dismiss();
    }
}
