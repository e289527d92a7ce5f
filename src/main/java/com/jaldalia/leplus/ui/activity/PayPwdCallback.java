/*
 * Checks a pay password reply. If "Data" is true it returns RESULT_OK and finishes. If it is
 * false, or the call fails with a business error, it toasts the message and clears the password
 * grid so the user can retry.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.TimedToast;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PayPwdCallback extends LoadingCallback {

    final ConfirmPayPwdActivity activity;

    PayPwdCallback(ConfirmPayPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        TimedToast.showToast(activity, message, Toast.LENGTH_SHORT);
        activity.passwordView.clearPassword();
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        try {
            // Data must be a JSON boolean; a missing or non-boolean value throws and skips both
            // branches.
            boolean result = response.getBoolean("Data");
            if (result) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                String messsage = response.getString("Message");
                TimedToast.showToast(activity, messsage, Toast.LENGTH_SHORT);
                activity.passwordView.clearPassword();
            }
        } catch (JSONException e) {
            // On a parse failure the screen stays open with the entered password still in the
            // grid.
            e.printStackTrace();
        }

    }

}
