/*
 * Handles the reply to a name edit. On success it returns the edit field's text to the caller as
 * the "result" extra with RESULT_OK and finishes; a business error shows a failure toast and keeps
 * the screen open.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import okhttp3.Response;

import org.json.JSONObject;

class EditNameCallback extends LoadingCallback {

    final EditActivity activity;

    EditNameCallback(EditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String status, String message) {
        ToastUtils.show(activity, "修改失败");
    }

    @Override
    public void onSuccess(Response call, JSONObject response) {
        Intent returnIntent = new Intent();
        // Reads the field when the reply arrives, so the returned text is whatever it holds at
        // that moment.
        returnIntent.putExtra("result", activity.contentEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

}
