/*
 * A chat message wrapping one sound element. showMessage shows its duration in the bubble and
 * plays the stored file through the shared VoicePlayer when tapped.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;
import com.jaldalia.leplus.utils.VoicePlayer;

/**
 * 语音消息，点击气泡播放
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param duration 时长（秒）
     */
    public VoiceMessage(long duration, String filePath) {
        // Builds an outgoing message whose single element points at the recorded file.
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        TextView textView = new TextView(context);
        // Shows the seconds followed by a double-quote mark, so a duration of 7 reads 7".
        textView.setText(elem.getDuration() + "\"");
        ViewGroup bubble = getBubbleView(viewHolder, context);
        bubble.addView(textView);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every bubble uses the same player instance.
                VoicePlayer.getInstance().play(elem.getPath());
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
