package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

class ShakeGameStateCallback extends LoadingCallback {
    final ShakeGameActivity activity;

    ShakeGameStateCallback(ShakeGameActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Business errors are ignored, so the game does not start and no toast appears.
     */
    @Override
    public void onBusinessError(String code, String msg) {

    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject json) {
        JSONObject data = JsonUtils.getData(json);
        try {
            int status = data.getInt("State");
            // State 1 opens the round: keep Version, start the detector, show only the result
            // layout and start the countdown.
            if (status == 1) {
                activity.version = data.getInt("Version");
                Log.e("ShakeGameActivity", "摇动版本" + activity.version);
                // Set before the countdown starts, since ShakeCountdownThread loops only while
                // isShaking holds.
                activity.isShaking = true;
                activity.shakeDetector.start();
                activity.shakeLayout.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.rankLayout.setVisibility(View.GONE);
                activity.startShakeThread();
            } else {
                // Any other state only shows a "game not started" toast.
                ToastUtils2.showToast(activity, "游戏未开始", Toast.LENGTH_LONG);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
