/*
 * Maps the picked label to a friend-allow type and sends it to the server; PrivacySetCallback
 * updates the screen afterwards.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.DialogInterface;

import com.tencent.TIMFriendAllowType;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

class ListPickerItemListener implements DialogInterface.OnClickListener {
    final ListPickerClickListener clickListener;

    ListPickerItemListener(ListPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index looks up a label in options, and that label is the key into allowTypeMap.
        TIMFriendAllowType type = clickListener.activity.allowTypeMap.get(clickListener.options[which]);
        // which is passed on so the success path can show the same label that was picked.
        FriendRequestHelper.setFriendAllowType(type, new PrivacySetCallback(this, which));

    }
}
