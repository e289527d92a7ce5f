/*
 * Base for entries in a conversation list. Subclasses supply the avatar, last-message time and
 * summary, unread count, marking as read and opening the chat, and they set the shared name field.
 */
package com.jaldalia.leplus.model;

import android.content.Context;

/**
 * 会话列表中的一个会话
 */
public abstract class Conversation {

    protected String name;

    public String getName() {
        return name;
    }

    public abstract String getAvatar();

    public abstract long getLastMessageTime();

    public abstract String getLastMessageSummary();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    public abstract void navToDetail(Context context);
}
