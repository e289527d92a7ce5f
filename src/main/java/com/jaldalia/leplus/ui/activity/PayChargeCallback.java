/*
 * Handles the server's reply to a pay request from PayOrderActivity. A business error shows the
 * message and re-enables the pay button. On success with channel 4, it toasts the server's
 * Message, sends the refundOk and intentActionPayOk broadcasts, opens the order detail screen
 * unless the activity came from it, and finishes the activity. For any other channel, it hands the
 * Data string to Pingpp.createPayment to start the payment flow.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.pingplusplus.android.Pingpp;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PayChargeCallback extends LoadingCallback {

    final PayOrderActivity activity;

    PayChargeCallback(PayOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errorCode, String message) {
        TimedToast.showToast(this.activity, message, Toast.LENGTH_SHORT);
        // Re-enabling the button lets the user try paying again after a rejected request.
        this.activity.payButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Response response, JSONObject resp) {
        if (this.activity.payChannel.equals("4")) {
            try {
                TimedToast.showToast(this.activity, resp.getString("Message"), Toast.LENGTH_SHORT);
                // When the activity came from order detail, no second detail screen is opened;
                // both branches send the same two broadcasts.
                if (!this.activity.fromOrderDetail) {
                    // 跳转到订单详情页面
                    this.activity.startActivity(
                            new Intent(this.activity, OrderDetailActivity.class)
                                    .putExtra("orderNum", this.activity.orderNum));
                    this.activity.sendBroadcast(new Intent("refundOk"));
                    this.activity.sendBroadcast(new Intent("intentActionPayOk"));
                } else {
                    this.activity.sendBroadcast(new Intent("refundOk"));
                    this.activity.sendBroadcast(new Intent("intentActionPayOk"));
                }

                this.activity.finish();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //支付金额
            try {
                // 支付成功才跳转支付宝等支付界面
                String charge = resp.getString("Data");
                if (charge != null) {
                    Log.e("charge", "   charge:   " + charge);
                    // Pingpp starts its payment screen from this activity using the charge JSON
                    // returned in Data.
                    Pingpp.createPayment(this.activity, charge);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
