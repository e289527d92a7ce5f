/*
 * Contact menu entry that opens FriendRequestActivity from the fragment's activity and then
 * dismisses the shared pop-up menu.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.view.View;

import com.jaldalia.leplus.ui.activity.FriendRequestActivity;

class FriendRequestMenuClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    FriendRequestMenuClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FriendRequestActivity.class);
        fragment.getActivity().startActivity(intent);
        // Dismissed after the start, so the menu is not left open when the user comes back.
        fragment.popMenu.dismiss();
    }
}
