/*
 * When the profile's check box turns on, adds that profile's identify to the blacklist; turning it
 * off sends no request.
 */
package com.jaldalia.leplus.ui;

import android.widget.CompoundButton;

import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

import java.util.Collections;

class FriendCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProfileActivity activity;
    final String identify;

    FriendCheckListener(ProfileActivity activity, final String identify) {
        this.activity = activity;
        this.identify = identify;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // A one-element list is passed because the helper takes a list of identifiers.
            FriendRequestHelper.addToBlackList(Collections.singletonList(identify), new AddBlackListCallback(this));
        }
    }
}
