/*
 * Text chat message built from a received message or from typed text. It shows the joined text of
 * all its text elements in the sender's bubble, and save does nothing.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(Editable s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        // Takes a snapshot of the text, so later edits to the Editable do not change the message.
        elem.setText(s.toString());
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        TextView textView = new TextView(context);
        textView.setText(getSummary());
        getBubbleView(viewHolder, context).addView(textView);
        showStatus(viewHolder);
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            // Non-text elements are skipped: text "hi", then an image, then text "!" give "hi!".
            if (elem.getType() == TIMElemType.Text) {
                builder.append(((TIMTextElem) elem).getText());
            }
        }
        return builder.toString();
    }
}
