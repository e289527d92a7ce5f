/*
 * Image chat message. It wraps or creates a message whose first element is an image, shows a
 * downsampled bitmap in the sender's bubble, opens a full viewer on tap, and on save copies the
 * image file to the public downloads folder.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;
import com.jaldalia.leplus.ui.ImageViewActivity;
import com.jaldalia.leplus.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片消息
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param isOri 是否发送原图
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Level 0 is used when isOri is true, level 1 otherwise.
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    private String getPath() {
        // Assumes element 0 is an image element; any other first element throws
        // ClassCastException.
        return ((TIMImageElem) message.getElement(0)).getPath();
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each side, which is a sixteenth of the pixels: a 4000 × 3000
        // file becomes 1000 × 750.
        options.inSampleSize = 4;
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // If the file cannot be decoded, the bitmap is null and the image view stays empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getPath(), options));
        ViewGroup bubble = getBubbleView(viewHolder, context);
        bubble.addView(imageView);
        // The listener goes on the bubble, and clearView sets it back to null on the next bind.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the full path, not the downsampled bitmap.
                v.getContext().startActivity(new Intent(v.getContext(), ImageViewActivity.class).putExtra("path", getPath()));
            }
        });
        showStatus(viewHolder);
    }

    /**
     * 图片另存到下载目录
     */
    @Override
    public void save() {
        File file = new File(getPath());
        boolean saved = false;
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the whole file into memory in 8 KB chunks; the loop ends when read returns -1
            // at the end of the file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            saved = FileUtil.saveToPublicDir(out.toByteArray(), file.getName(), Environment.DIRECTORY_DOWNLOADS);
        } catch (IOException e) {
            // On an IOException saved stays false, so the failure toast is shown.
            e.printStackTrace();
        }
        // The toast uses the application context, so it does not depend on any activity.
        Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getString(saved ? R.string.save_file_succ : R.string.save_file_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
