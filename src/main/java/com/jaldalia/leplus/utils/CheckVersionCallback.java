/*
 * Handles the version-check reply. On success it maps the response's data object onto an Update
 * stored in the checker, then calls showResult. Business errors are ignored, so no dialog appears
 * for them.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;

import com.jaldalia.leplus.model.Update;
import com.jaldalia.leplus.network.ToastCallback;

import okhttp3.Response;

import org.json.JSONObject;

class CheckVersionCallback extends ToastCallback {

    final UpdateChecker checker;

    CheckVersionCallback(UpdateChecker checker, Context context) {
        super(context);
        this.checker = checker;
    }

    @Override
    public void onSuccess(Response response, JSONObject result) {
        JSONObject item = JsonUtils.getData(result);
        checker.update = JsonUtils.fromJson(item.toString(), Update.class);
        checker.showResult();
    }

    @Override
    public void onBusinessError(String result, String errorMsg) {
    }
}
