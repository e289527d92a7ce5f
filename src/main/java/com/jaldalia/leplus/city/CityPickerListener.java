/*
 * Callback through which the city picker hands back the two texts the user chose.
 */
package com.jaldalia.leplus.city;

public interface CityPickerListener {

    /**
     * @param cityName  the province
     * @param cityExtra the city in it
     */
    void onCitySelected(String cityName, String cityExtra);
}
