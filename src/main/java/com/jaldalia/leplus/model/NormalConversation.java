/*
 * Conversation backed by a chat-service conversation. Its name starts as the peer id, or as the
 * known group name for a group. setProfile fills in a one-to-one chat's name, avatar and wall
 * image, and the last message, set from outside, gives the time and summary. Opening it marks all
 * messages read before the chat screen starts.
 */
package com.jaldalia.leplus.model;

import android.content.Context;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.jaldalia.leplus.ui.ChatActivity;

/**
 * 单聊或群聊会话
 */
public class NormalConversation extends Conversation {
    private TIMConversation conversation;
    private TIMMessage lastMessage;
    private String avatar;
    private String wallImg;

    public NormalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        // For a group whose name is not known, GroupInfo returns the id itself.
        name = conversation.getType() == TIMConversationType.Group ?
                GroupInfo.getInstance().getGroupName(conversation.getPeer()) : conversation.getPeer();
    }

    public String getPeer() {
        return conversation.getPeer();
    }

    /**
     * 单聊对方的资料：名字、头像和照片墙背景
     */
    public void setProfile(TIMUserProfile profile) {
        name = new FriendProfile(profile).getName();
        avatar = profile.getFaceUrl();
        // wallImg is taken from the profile's self-signature field.
        wallImg = profile.getSelfSignature();
    }

    public void setLastMessage(TIMMessage message) {
        lastMessage = message;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public long getLastMessageTime() {
        // 0 when no last message has been set.
        return lastMessage == null ? 0 : lastMessage.timestamp();
    }

    @Override
    public String getLastMessageSummary() {
        // When there is no last message, or MessageFactory returns null, the summary is empty.
        Message message = lastMessage == null ? null : MessageFactory.getMessage(lastMessage);
        return message == null ? "" : message.getSummary();
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        conversation.setReadMessage();
    }

    @Override
    public void navToDetail(Context context) {
        readAllMessage();
        // avatar and wallImg are null unless setProfile ran first.
        ChatActivity.start(context, conversation.getPeer(), conversation.getType(), name, avatar, wallImg);
    }
}
