/*
 * Loads the gift list for the friend confirmation screen. On success it parses the data array into
 * Gift objects, stores them on the activity, refreshes the gift adapter and logs the count. A
 * business error is only logged.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.model.Gift;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.util.Arrays;

import okhttp3.Response;

import org.json.JSONObject;

class GiftListCallback extends LoadingCallback {

    final ConfirmFriendActivity activity;

    GiftListCallback(ConfirmFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        Log.i(activity.tag, message);
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        String data = JsonUtils.getDataArray(response).toString();
        Gift[] gifts = JsonUtils.getGson().fromJson(data, Gift[].class);
        // Arrays.asList gives a fixed-size list backed by the array, so adding to or removing from
        // activity.gifts throws.
        activity.gifts = Arrays.asList(gifts);
        activity.giftAdapter.setNewData(activity.gifts);
        activity.giftAdapter.notifyDataSetChanged();
        Log.i(activity.tag, "礼物长度" + activity.gifts.size());
        Log.i(activity.tag, response.toString());
    }

}
