/*
 * Base chat message. Subclasses build their row by calling clearView, then getBubbleView to get
 * the side panel to fill, then showStatus for the send state. setHasTime has to run before
 * clearView for the time label to be decided.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息基类：包装一条TIMMessage，并负责在聊天列表的一行里显示
 */
public abstract class Message {

    protected TIMMessage message;
    private boolean hasTime;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 显示消息
     */
    public abstract void showMessage(ChatViewHolder viewHolder, Context context);

    /**
     * 保存消息内容到本地
     */
    public abstract void save();

    /**
     * 消息摘要
     */
    public abstract String getSummary();

    /**
     * 与上一条消息相隔超过5分钟（或没有上一条）时显示时间
     */
    public void setHasTime(TIMMessage previous) {
        // Timestamps are in seconds: 1000 and then 1301 differ by 301 and show a time, while a gap
        // of exactly 300 does not.
        hasTime = previous == null || message.timestamp() - previous.timestamp() > 300;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public String getSender() {
        return message.getSender();
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    public void remove() {
        message.remove();
    }

    /**
     * 复用的行先清空：隐藏礼物行，清空气泡，按需显示时间
     */
    public void clearView(ChatViewHolder viewHolder, Context context) {
        // Rows are reused, so everything a subclass may change is reset here: bubbles are emptied,
        // click listeners removed and the gift row hidden.
        viewHolder.giftLayout.setVisibility(View.GONE);
        viewHolder.extraView.setVisibility(View.VISIBLE);
        viewHolder.leftMessage.removeAllViews();
        viewHolder.rightMessage.removeAllViews();
        viewHolder.leftMessage.setOnClickListener(null);
        viewHolder.rightMessage.setOnClickListener(null);
        if (hasTime) {
            viewHolder.noticeView.setVisibility(View.VISIBLE);
            // timestamp() is in seconds, hence the × 1000 for Date; the label shows month-day and
            // hour:minute.
            viewHolder.noticeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.timestamp() * 1000)));
        } else {
            viewHolder.noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * 自己的消息在右侧气泡，对方的在左侧
     */
    public ViewGroup getBubbleView(ChatViewHolder viewHolder, Context context) {
        // Only one side panel is visible, so content added to the returned bubble shows on the
        // sender's side.
        viewHolder.rightPanel.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        viewHolder.leftPanel.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        return isSelf() ? viewHolder.rightMessage : viewHolder.leftMessage;
    }

    public void showStatus(ChatViewHolder viewHolder) {
        // The status area is always shown; inside it, at most one of the sending spinner and the
        // error mark is visible.
        viewHolder.statusView.setVisibility(View.VISIBLE);
        viewHolder.sending.setVisibility(message.status() == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(message.status() == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }
}
