/*
 * Receives the city picker's selection and stores both parts in EditProfileActivity's static
 * fields before signalling the activity's handler.
 */
package com.jaldalia.leplus.ui.activity;

import com.jaldalia.leplus.city.CityPickerListener;

class CityPickListener implements CityPickerListener {

    final EditProfileActivity activity;

    CityPickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(String cityName, String cityExtra) {
        EditProfileActivity.cityName = cityName;
        EditProfileActivity.cityExtra = cityExtra;
        // Both fields are set before message 1 is sent, so whatever handles it reads the new
        // values.
        EditProfileActivity.handler.sendEmptyMessage(1);
    }

}
