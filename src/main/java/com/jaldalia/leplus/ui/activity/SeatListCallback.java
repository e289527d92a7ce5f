/*
 * Loads seats for the reservation screen. It parses the response array with Gson, stores it on the
 * activity, refreshes the adapter and swaps the total money text for the confirm button.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.view.View;

import com.jaldalia.leplus.model.Seat;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.util.Arrays;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class SeatListCallback extends LoadingCallback {
    final ReservationActivity activity;

    SeatListCallback(ReservationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        final JSONArray arr = JsonUtils.unwrapArray(data);
        final Seat[] seats = JsonUtils.getGson().fromJson(arr.toString(), Seat[].class);
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing seats
        // later throws UnsupportedOperationException.
        activity.seats = Arrays.asList(seats);
        activity.seatAdapter.replaceSeats(activity.seats);
        activity.totalMoneyText.setVisibility(View.GONE);
        activity.confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        // On error the description replaces the total money text, but its visibility is not
        // changed here.
        activity.totalMoneyText.setText(description);
    }
}
