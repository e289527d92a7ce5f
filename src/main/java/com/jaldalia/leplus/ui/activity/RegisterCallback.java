/*
 * Finishes registration. On success it opens PerfectInformationActivity with the new id and the
 * credentials and closes the register screen. Errors re-enable the register button.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends LoadingCallback {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void onSuccess(Response response, JSONObject data) {
        // Starts at 0, so if Data is missing or not an int the next screen still opens, with id 0.
        int id = 0;
        try {
            id = data.getInt("Data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(activity, "注册成功");
        Intent intent = new Intent(activity, PerfectInformationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("phone", activity.phone);
        intent.putExtra("pwd", activity.password);
        activity.startActivity(intent);
        // Finishing takes the register screen off the back stack, so pressing back does not return
        // to it.
        activity.finish();
    }

    public void onBusinessError(String errorCode, String description) {
        activity.registerButton.setEnabled(true);
        ToastUtils.showToast(activity, description);
    }

    @Override
    public void onNetworkError(Request request, Exception e) {
        super.onNetworkError(request, e);
        activity.registerButton.setEnabled(true);
    }
}
