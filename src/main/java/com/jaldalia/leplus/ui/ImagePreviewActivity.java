/*
 * Shows a half-resolution preview of the image whose file path arrives in the "path" extra. It
 * labels the original-image checkbox with the file's size in KB and hands this activity to the
 * send button's listener, which can reach path and originalCheckBox because both are
 * package-visible.
 */
package com.jaldalia.leplus.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;

import java.io.File;

/**
 * 发送前预览图片，可选发送原图
 */
public class ImagePreviewActivity extends BaseActivity {

    String path;
    CheckBox originalCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves width and height, so a 4000x3000 photo decodes as 2000x1500
        // and uses a quarter of the memory.
        options.inSampleSize = 2;
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path, options));
        originalCheckBox = (CheckBox) findViewById(R.id.is_ori);
        // Integer division by 1024 rounds down, so a 1500-byte file shows 1. File.length returns 0
        // for a missing file.
        originalCheckBox.setText(getString(R.string.chat_image_original, new File(path).length() / 1024));
        findViewById(R.id.send).setOnClickListener(new ImagePreviewConfirmListener(this));
    }
}
