/*
 * Starts the group search screen from the contact fragment's pop-up menu, then closes the menu.
 * The fragment must be attached to an activity and hold a created popMenu.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.view.View;

class SearchGroupClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    SearchGroupClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchGroupActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.popMenu.dismiss();
    }
}
