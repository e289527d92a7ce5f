package com.jaldalia.leplus.ui.activity;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class OrderCommentQiniuCallback implements UpCompletionHandler {
    final OrderCommentActivity activity;
    final String key;

    OrderCommentQiniuCallback(OrderCommentActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void complete(String uploadKey, ResponseInfo info, JSONObject response) {
        Log.i("qiniu info", " :" + info);
        Log.e("qiniu key", " :" + uploadKey);
        Log.e("qiniu JSONObject", " :" + response);
        // No message is sent here. OrderCommentUploadThread detects completion by comparing
        // uploadedCount with pendingUploads, so a failed upload counts too but records no key.
        if (info.isOK()) {
            this.activity.uploadedUrls.add(this.key);
        }
        ++this.activity.uploadedCount;
        Log.e("qiniuupLoadImgCount", "qiniu" + this.activity.uploadedCount);
    }
}
