/*
 * Looks up one chat row's views once, so MessageAdapter can keep the holder as the row's tag and
 * reuse it. Message.showMessage receives the holder and works only through these fields. Text and
 * image views are kept as their own types, and containers as plain View.
 */
package com.jaldalia.leplus.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;

/**
 * Views of one listitem_message row. A normal message fills leftMessage (others) or rightMessage
 * (self) inside extraView; a gift message hides noticeView, statusView and extraView and shows
 * giftLayout instead.
 */
public class ChatViewHolder {

    /** Time or system notice above the message. */
    public TextView noticeView;
    /** Holds both bubble rows. */
    public View extraView;
    public View leftPanel;
    public View rightPanel;
    public RelativeLayout leftMessage;
    public RelativeLayout rightMessage;
    public ImageView leftAvatar;
    public ImageView rightAvatar;
    /** Sending state of an own message: sending or error. */
    public View statusView;
    public View sending;
    public View error;

    public View giftLayout;
    public TextView senderNameText;
    public TextView giftActionText;
    public TextView giftCountText;
    public TextView giftNameText;

    /**
     * Every id must exist in the row layout: a missing one leaves its field null, and a view of a
     * different type makes its cast throw ClassCastException.
     */
    public ChatViewHolder(View view) {
        noticeView = (TextView) view.findViewById(R.id.chat_notice);
        extraView = view.findViewById(R.id.chat_extra);
        leftPanel = view.findViewById(R.id.chat_left_panel);
        rightPanel = view.findViewById(R.id.chat_right_panel);
        leftMessage = (RelativeLayout) view.findViewById(R.id.chat_left_message);
        rightMessage = (RelativeLayout) view.findViewById(R.id.chat_right_message);
        leftAvatar = (ImageView) view.findViewById(R.id.chat_left_avatar);
        rightAvatar = (ImageView) view.findViewById(R.id.chat_right_avatar);
        statusView = view.findViewById(R.id.chat_status);
        sending = view.findViewById(R.id.chat_sending);
        error = view.findViewById(R.id.chat_error);
        giftLayout = view.findViewById(R.id.chat_gift_layout);
        senderNameText = (TextView) view.findViewById(R.id.chat_gift_sender);
        giftActionText = (TextView) view.findViewById(R.id.chat_gift_action);
        giftCountText = (TextView) view.findViewById(R.id.chat_gift_count);
        giftNameText = (TextView) view.findViewById(R.id.chat_gift_name);
    }
}
