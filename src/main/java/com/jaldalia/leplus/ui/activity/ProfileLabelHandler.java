/*
 * Handler that refreshes the static city labels of EditProfileActivity from its static name and
 * extra fields when it receives message 1, ignoring other messages.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Handler;
import android.os.Message;

final class ProfileLabelHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Concatenating with "" turns a null name or extra into the text "null" instead of
                // throwing.
                EditProfileActivity.cityText.setText("" + EditProfileActivity.cityName);
                EditProfileActivity.cityExtraText.setText("" + EditProfileActivity.cityExtra);
                break;
            default:
                break;
        }

    }
}
