package com.jaldalia.leplus.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoImageLoader implements ImageLoader {

    /**
     * Bitmap format for decoded images; RGB_565 uses 2 bytes per pixel without alpha, half the
     * memory of ARGB_8888.
     */
    private Bitmap.Config mConfig;

    public PicassoImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    public PicassoImageLoader(Bitmap.Config config) {
        this.mConfig = config;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Loads the local file, scaled to fit inside width by height while keeping its aspect
        // ratio; the same drawable serves as both placeholder and error image.
        Picasso
                .with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .config(mConfig)
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView); // 加载图片
    }

    /**
     * Empty because this loader never stores images in the memory cache.
     */
    @Override
    public void clearMemoryCache() {

    }
}
