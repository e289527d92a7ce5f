/*
 * Loads the user's wallet state for the friend confirmation screen. It stores a balance rounded to
 * two decimals and a flag for whether a pay password exists on the activity, and it toasts the
 * server message on a business error.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;
import com.jaldalia.leplus.utils.JsonUtils;

import java.math.BigDecimal;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceCallback extends LoadingCallback {

    final ConfirmFriendActivity activity;

    BalanceCallback(ConfirmFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        TimedToast.showToast(activity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        // A missing data object skips the whole update.
        JSONObject result = JsonUtils.getDataObject(response);
        // With no data object, balance and hasPayPwd keep their previous values.
        if (result != null) {
            try {
                String balanceStr = result.getString("Balance");
                // two decimals, rounded half up
                activity.balance = new BigDecimal(balanceStr).setScale(2, BigDecimal.ROUND_HALF_UP);
                activity.hasPayPwd = result.getBoolean("HasPayPwd");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
