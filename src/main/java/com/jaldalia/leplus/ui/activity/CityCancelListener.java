/*
 * Cancel button of the city popup: it clears the picked city and closes the popup.
 */
package com.jaldalia.leplus.ui.activity;

import android.view.View;

class CityCancelListener implements View.OnClickListener {

    final EditProfileActivity activity;

    CityCancelListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sets the shared static field to an empty string, not null.
        EditProfileActivity.pickedCity = "";
        activity.popupWindow.dismiss();
    }

}
