/*
 * Chat row for a group system tip; the row shows only the fixed summary text, in the notice view.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.view.View;

import com.tencent.TIMMessage;
import com.jaldalia.leplus.adapters.holder.ChatViewHolder;

/**
 * 群系统提示，显示在行中间
 */
public class GroupTipMessage extends Message {

    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context) {
        clearView(viewHolder, context);
        // clearView made extraView visible and may have put a time in noticeView; both are
        // overridden here.
        viewHolder.extraView.setVisibility(View.GONE);
        viewHolder.noticeView.setVisibility(View.VISIBLE);
        viewHolder.noticeView.setText(getSummary());
    }

    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        return "[群通知]";
    }
}
