/*
 * Reports the result of a friend request. On success it toasts the reply's Message and closes
 * MakeFriendActivity. On a business error it toasts the error text and leaves the screen open.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

class MakeFriendCallback extends LoadingCallback {
    final MakeFriendActivity activity;

    MakeFriendCallback(MakeFriendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String errCode, String errMsg) {
        ToastUtils.showToast(activity, errMsg);
    }

    @Override
    public void onSuccess(Response response, JSONObject result) {
        try {
            ToastUtils.showToast(activity, result.getString("Message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // finish still runs when Message is missing, because that JSON error is caught just above.
        activity.finish();    //返回上一个页面
    }
}
