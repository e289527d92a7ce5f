/*
 * Handles the server reply to the friend request sent from ConfirmFriendActivity. A business error
 * logs the message, enables the send button again so the user can retry, and shows the message.
 * Success shows the reply's Message field and closes the activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FriendApiCallback extends LoadingCallback {
    final ConfirmFriendActivity activity;

    FriendApiCallback(ConfirmFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {
        Log.i(activity.tag, message);
        activity.sendButton.setEnabled(true);
        ToastUtils.show(activity, message);
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject result) {
        // If the reply has no Message key, only the stack trace is printed, and the activity still
        // finishes below.
        try {
            ToastUtils.show(this.context, result.getString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.finish();
    }
}
