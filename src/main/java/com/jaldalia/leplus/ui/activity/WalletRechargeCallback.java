/*
 * Starts a Ping++ payment for a wallet recharge by handing the reply's Data string to
 * Pingpp.createPayment as the charge. Business errors are ignored in this class.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.pingplusplus.android.Pingpp;
import com.jaldalia.leplus.network.LoadingCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WalletRechargeCallback extends LoadingCallback {

    final WalletRechargeActivity activity;

    WalletRechargeCallback(WalletRechargeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {

    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        try {
            // getString throws when Data is absent. In that case createPayment is skipped and only
            // the stack trace is printed.
            String charge = json.getString("Data");
            if (charge != null) {
                Log.e("charge", "   charge:   " + charge);
                Pingpp.createPayment(activity, charge);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
