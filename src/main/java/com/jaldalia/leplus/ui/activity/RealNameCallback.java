package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the stored real name and phone for SubmitOrderActivity. Both handlers end by asking the
 * activity to fill the receiver fields.
 */
class RealNameCallback extends LoadingCallback {

    final SubmitOrderActivity activity;

    RealNameCallback(SubmitOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {
        // On a business error the fields are filled from whatever the activity already holds.
        activity.fillReceiverInfo();
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        JSONObject data = JsonUtils.getData(json);
        if (data != null) {
            try {
                // The fields are set one at a time. If RealName is present but RealPhone is
                // missing, the name is updated and the phone keeps its earlier value.
                activity.receiverName = data.getString("RealName");
                activity.receiverPhone = data.getString("RealPhone");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.fillReceiverInfo();
    }
}
