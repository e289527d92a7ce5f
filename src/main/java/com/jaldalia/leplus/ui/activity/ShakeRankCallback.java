package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.model.ShakeRank;
import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the shake-game ranking reply into ShakeRank objects, replaces the activity's shakeRanks
 * with them, and hands that list to ShakeGameActivity.renderRanks.
 */
class ShakeRankCallback extends ToastCallback {

    final ShakeGameActivity activity;

    ShakeRankCallback(ShakeGameActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {

        // Business errors are only logged, and the existing list and screen stay as they were.
        Log.e("takeShakeRank", " faild:"+message);
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {

        JSONArray rankData = JsonUtils.getDataArray(json);
        Log.e("takeShakeRank", " rankData:"+rankData.toString());
        // A new list is made on each success, so ranks from an earlier reply are not mixed with
        // this one.
        activity.shakeRanks = new ArrayList<>();
        for (int i = 0; i < rankData.length(); i++) {
            try {
                // An array element that is not a JSON object throws JSONException and is skipped.
                // With one such element out of five, four ranks are rendered.
                ShakeRank rank = JsonUtils.fromJson(rankData.getJSONObject(i).toString(),ShakeRank.class);
                activity.shakeRanks.add(rank);
                Log.e("ShakeRank", i+"name:"+rank.getAccountName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ShakeGameActivity.renderRanks(activity,activity.shakeRanks);
    }
}
