package com.jaldalia.leplus.ui.activity;

import android.graphics.Bitmap;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * OkHttp calls this on a background thread, so uploadImage runs off the main thread.
 */
class OrderCommentUploadCallback implements Callback {
    final OrderCommentActivity activity;
    final Bitmap bitmap;
    final int index;

    OrderCommentUploadCallback(OrderCommentActivity activity, Bitmap bitmap, int index) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once. A missing Data field is just logged, and uploadImage is
        // then not called.
        String body = response.body().string();
        JSONTokener tokener = new JSONTokener(body);

        try {
            JSONObject json = (JSONObject) tokener.nextValue();
            String data = json.getString("Data");
            this.activity.uploadImage(this.bitmap, data, this.index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
