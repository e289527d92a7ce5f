/*
 * Receives order detail for OrderDetailActivity. On success it shows the container, parses the
 * data object into an Order, derives the order's index from its state and calls renderOrder. On a
 * business error it only shows the server's message.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONObject;

class OrderDetailCallback extends LoadingCallback {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        TimedToast.showToast(this.activity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Response response, JSONObject body) {
        // 显示界面
        this.activity.container.setVisibility(View.VISIBLE);

        JSONObject data = JsonUtils.getData(body);
        // The order is stored on the activity before its index is set, and renderOrder runs after
        // both.
        this.activity.order = JsonUtils.gson().fromJson(data.toString(), Order.class);

        int state = activity.order.getOrderState();

        // Index mapping: states 0 and 8 give 0, state 1 gives 1, state 6 gives 3, and every other
        // state gives 2. For example, state 3 falls through to the last branch and gets index 2.
        if (state == 0 || state == 8) {
            activity.order.setOrderIndex(0);
        } else if (state == 1) {
            activity.order.setOrderIndex(1);
        } else if (state == 6) {
            activity.order.setOrderIndex(3);
        } else {
            activity.order.setOrderIndex(2);
        }

        Log.i(activity.logTag, "订单状态index" + activity.order.getOrderIndex() + "status" + activity.order.getOrderState());
        Log.i(activity.logTag, data.toString());
        this.activity.renderOrder();
    }
}
