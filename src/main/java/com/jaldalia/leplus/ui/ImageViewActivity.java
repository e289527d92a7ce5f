/*
 * Builds a black full-screen ImageView in code, with no layout resource, and shows the image at
 * the "path" extra at half resolution. Taps go to ImageViewCloseListener.
 */
package com.jaldalia.leplus.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.jaldalia.leplus.base.BaseActivity;

/**
 * 全屏查看聊天图片，点击关闭
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Width and height are halved, so the bitmap needs a quarter of the full-size memory.
        options.inSampleSize = 2;
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path"), options));
        imageView.setOnClickListener(new ImageViewCloseListener(this));
        setContentView(imageView);
    }
}
