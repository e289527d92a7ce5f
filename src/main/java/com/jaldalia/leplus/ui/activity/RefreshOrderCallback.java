/*
 * Replaces one row of the order list with fresh server data. It takes the first object of the
 * reply's data array, parses it into an Order with Gson, and sets it at the position given when
 * this callback was made.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.utils.JsonUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RefreshOrderCallback extends ToastCallback {
    final MeOrderActivity activity;
    final int position;

    RefreshOrderCallback(MeOrderActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            // Only index 0 is read. An empty array throws JSONException here, which is logged and
            // leaves the row as it was.
            JSONObject orderJson = JsonUtils.getDataArray(json).getJSONObject(0);
            Order order = JsonUtils.getGson().fromJson(orderJson.toString(), Order.class);
            this.activity.orderAdapter.getData().set(this.position, order);
            this.activity.orderAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Business errors are ignored here, so the row keeps its old data.
     */
    @Override
    public void onBusinessError(String code, String message) {
    }
}
