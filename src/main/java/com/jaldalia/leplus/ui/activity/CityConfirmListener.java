/*
 * Confirm button of the city popup: it joins the current static city name and extra into
 * pickedCity, sends it to the activity's city update, and closes the popup.
 */
package com.jaldalia.leplus.ui.activity;

import android.util.Log;
import android.view.View;

class CityConfirmListener implements View.OnClickListener {

    final EditProfileActivity activity;

    CityConfirmListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Joined with two spaces, e.g. "A" and "B" give "A  B".
        EditProfileActivity.pickedCity = EditProfileActivity.cityName + "  " + EditProfileActivity.cityExtra;
        activity.updateCity(EditProfileActivity.pickedCity);
        Log.e("city", EditProfileActivity.pickedCity);
        activity.popupWindow.dismiss();
    }

}
