/*
 * Handles a confirmed seat booking. It stores the booked seat's number as the user's nickname.
 * When money is bound to the booking, it opens MallActivity with the business, the amount and the
 * seat number.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.model.Seat;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ReservationCallback extends LoadingCallback {
    final ReservationActivity activity;

    ReservationCallback(ReservationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject data) {
        Log.i("ReservationActivity", "订座成功");
        Intent intent = new Intent(activity, MallActivity.class);
        intent.putExtra("bussinessId", activity.businessId);
        intent.putExtra("bussinessLogo", activity.businessLogo);
        intent.putExtra("bindMoney", activity.totalMoney.toString());
        try {
            // If Data is missing, the intent is still built, just without seatNo.
            intent.putExtra("seatNo", data.getString("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Compares only against the first selected seat id, so seatIds must not be empty while
        // seats has entries. If two seats share an id, the last match wins.
        for (Seat seat : activity.seats) {
            if (seat.getId() == activity.seatIds.get(0).longValue()) {
                AppContext.getInstance().setUserNickname(seat.getSeatNum());
            }
        }
        // For example, a total of 0.01 opens the mall and closes this screen, while 0 only shows a
        // toast and leaves the screen open.
        if(activity.totalMoney.floatValue() > 0.0F) {
            activity.startActivity(intent);
            activity.finish();
        } else {
            TimedToast.showToast(activity, "绑定消费为0，直接生成订单", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        TimedToast.showToast(activity, description, Toast.LENGTH_SHORT);
    }
}
