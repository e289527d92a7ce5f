/*
 * Starts the friend group management screen from the contact fragment's pop-up menu, then
 * dismisses the menu. The fragment must be attached and hold a created popMenu.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.view.View;

class ManageFriendGroupClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    ManageFriendGroupClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ManageFriendGroupActivity.class);
        fragment.getActivity().startActivity(intent);
        fragment.popMenu.dismiss();
    }
}
