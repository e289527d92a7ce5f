/*
 * Binds each Conversation to an item_conversation row, reusing a recycled row when the list passes
 * one in. Every field of the row is set on each call, so a reused row never keeps data from the
 * item it showed before.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 会话列表的行：头像、名字、最后一条消息、时间和未读数
 */
class ConversationAdapter extends ArrayAdapter<Conversation> {

    /**
     * One formatter per adapter, used only from getView on the UI thread, since SimpleDateFormat
     * is not thread-safe.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

    ConversationAdapter(Context context, List<Conversation> conversations) {
        super(context, R.layout.item_conversation, conversations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_conversation, parent, false);
        }
        Conversation conversation = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.conversation_avatar);
        // An empty or null avatar URL shows the default icon directly. Otherwise Picasso loads the
        // URL and shows the default icon while it loads and if it fails.
        if (TextUtils.isEmpty(conversation.getAvatar())) {
            avatar.setImageResource(R.drawable.default_user_icon);
        } else {
            Picasso.with(getContext()).load(conversation.getAvatar()).placeholder(R.drawable.default_user_icon)
                    .error(R.drawable.default_user_icon).into(avatar);
        }
        ((TextView) convertView.findViewById(R.id.conversation_name)).setText(conversation.getName());
        ((TextView) convertView.findViewById(R.id.conversation_message)).setText(conversation.getLastMessageSummary());
        // The time is in seconds and is multiplied by 1000 for Date, for example 1700000000
        // becomes 1700000000000 ms. A time of 0 is shown as an empty string.
        long time = conversation.getLastMessageTime();
        ((TextView) convertView.findViewById(R.id.conversation_time)).setText(time == 0 ? "" : timeFormat.format(new Date(time * 1000)));
        TextView unread = (TextView) convertView.findViewById(R.id.conversation_unread);
        unread.setText(String.valueOf(conversation.getUnreadNum()));
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without unread
        // counts have the same layout.
        unread.setVisibility(conversation.getUnreadNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
