/*
 * Receives an item's value and text from the picker; ScrollTask calls onItemSelected.
 */
package com.jaldalia.leplus.city;

public interface PickerListener {

    void onItemSelected(int value, String text);

    void onItemChanged(int value, String text);
}
