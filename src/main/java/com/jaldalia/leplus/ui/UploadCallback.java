package com.jaldalia.leplus.ui;

import android.util.Log;

import org.json.JSONObject;

class UploadCallback implements com.qiniu.android.storage.UpCompletionHandler {
    final SettingFragment fragment;

    UploadCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
        // Logs key, info and response; the wall image is saved only after a good upload.
        Log.i("qiniu info", " :" + info);
        Log.e("qiniu key", " :" + key);
        Log.e("qiniu JSONObject", " :" + response);
        if (info.isOK()) {
            fragment.loadWallImage();
        } else {
            fragment.loadingDialog.dismiss();
        }
    }
}
