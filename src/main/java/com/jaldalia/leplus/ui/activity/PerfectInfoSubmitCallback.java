/*
 * Once the profile form is accepted, shows a success toast and logs in with the phone and password
 * held by the activity. Errors restore the form.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

class PerfectInfoSubmitCallback extends ToastCallback {
    final PerfectInformationActivity activity;

    PerfectInfoSubmitCallback(PerfectInformationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response response, JSONObject jsonObject) {
        ToastUtils.showToast(activity, "完善信息成功");
        // The button and dialog are left as they are, and login carries on with the same
        // credentials.
        activity.login(activity.phone, activity.password);
    }

    @Override
    public void onBusinessError(String errorCode, String description) {
        // The server's description is shown before the form is restored.
        ToastUtils.showToast(activity, description);
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(Request request, Exception e) {
        super.onNetworkError(request, e);
        activity.submitButton.setEnabled(true);
        activity.loadingDialog.dismiss();
    }
}
