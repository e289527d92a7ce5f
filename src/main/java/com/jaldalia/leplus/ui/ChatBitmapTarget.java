/*
 * Picasso target that blurs a loaded image and shows it in the chat activity's avatar view. The
 * failure and prepare callbacks only log.
 */
package com.jaldalia.leplus.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.jaldalia.leplus.ui.customview.blur.BitmapBlurUtil;

class ChatBitmapTarget implements Target {

    final ChatActivity activity;

    ChatBitmapTarget(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        Log.e("onBitmap", "onBitmapLoaded");
        Log.e("bitmap", "bitmap:" + bitmap.toString());

        // The values 15 and true are passed unchanged to BitmapBlurUtil.blur, and the blurred
        // result replaces whatever the avatar view showed before.
        activity.avatarView.setImageBitmap(BitmapBlurUtil.blur(bitmap, 15, true));
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        Log.e("onBitmap", "onBitmapFailed");
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        Log.e("onBitmap", "onPrepareLoad");
    }
}
