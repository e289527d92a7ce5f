package com.jaldalia.leplus.model;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tencent.TIMMessage;
import com.tencent.TIMVideoElem;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;

/**
 * 视频消息，也用来发送背景墙图片，显示其地址对应的画面
 */
public class VideoMessage extends Message {

    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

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
        Picasso.with(context).load(((TIMVideoElem) message.getElement(0)).getVideoPath()).resize(180, 320).centerCrop().into(imageView);
        getBubbleView(viewHolder, context).addView(imageView);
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
