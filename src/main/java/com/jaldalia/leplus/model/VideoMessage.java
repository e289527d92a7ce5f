/*
 * A chat message carrying a video element, whose path is also used to send wall images. When
 * shown, it draws the image Picasso loads from that path into the bubble and opens VideoActivity
 * with the path when tapped.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tencent.TIMMessage;
import com.tencent.TIMVideoElem;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;
import com.jaldalia.leplus.ui.VideoActivity;

/**
 * 视频消息，也用来发送背景墙图片，显示其地址对应的画面
 */
public class VideoMessage extends Message {

    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Wraps a bare address in a new outgoing message with one video element.
     */
    public VideoMessage(String url) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(url);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // Only the first element is read; it must be a TIMVideoElem or the cast throws.
        final String path = ((TIMVideoElem) message.getElement(0)).getVideoPath();
        // Scaled to 180 by 320 pixels and center-cropped, so every bubble gets the same portrait
        // shape.
        Picasso.with(context).load(path).resize(180, 320).centerCrop().into(imageView);
        ViewGroup bubble = getBubbleView(viewHolder, context);
        bubble.addView(imageView);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), VideoActivity.class).putExtra("path", path));
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }
}
