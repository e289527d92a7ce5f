/*
 * Fills in the shake game's times and rules from the server data.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShakeRuleCallback extends ToastCallback {
    final ShakeGameActivity activity;

    ShakeRuleCallback(ShakeGameActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Business errors are ignored and the texts stay unchanged.
     */
    @Override
    public void onBusinessError(String code, String msg) {

    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject json) {
        JSONObject data = JsonUtils.getData(json);
        try {
            // A missing Btime throws before Rule is read, so neither text view is updated.
            activity.timesText.setText(data.getString("Btime"));
            activity.tipText.setText(data.getString("Rule"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
