/*
 * Callback that receives the adapter position of a tapped seat before its status toggles.
 */
package com.jaldalia.leplus.adapters;

public interface SeatSelectListener {
    void onSeatSelected(int position);
}
