/*
 * Represents the single conversation entry for friendship-change system messages. It has a fixed
 * localized name and a fixed avatar, and it builds its summary and time from the most recent
 * change item. The unread count and last item are pushed in from outside through the setters.
 * Opening the entry starts the friendship management screen.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.Intent;

import com.tencent.TIMFriendFutureItem;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.FriendshipManageMessageActivity;

/**
 * 好友关系链消息会话
 */
public class FriendshipConversation extends Conversation {
    private long unreadCount;
    private TIMFriendFutureItem lastMessage;

    public FriendshipConversation(TIMFriendFutureItem message){
        lastMessage = message;
        name = AppContext.getInstance().getString(R.string.friendship_manage);
    }

    @Override
    public String getAvatar() {
        // The same fixed image is returned for every instance.
        return "http://avatar.cdn.example/20160701091314.png";
    }

    @Override
    public long getLastMessageTime() {
        // Without an item the time is 0, so the entry carries the smallest possible timestamp.
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public String getLastMessageSummary() {
        String content = "";
        if (lastMessage == null) return content;
        String name = lastMessage.getProfile().getNickName();
        // An empty nickname falls back to the account identifier.
        name = name.equals("") ? lastMessage.getIdentifier() : name;
        // Each of the four handled types adds the name to a localized phrase; any other type
        // leaves the summary empty.
        switch (lastMessage.getType()){
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                content = name + AppContext.getInstance().getString(R.string.system_add_summary);
                break;
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                content = AppContext.getInstance().getString(R.string.system_me) + AppContext.getInstance().getString(R.string.system_add_out_summary) + name;
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                content = AppContext.getInstance().getString(R.string.systen_pass_add_summary) + name;
                break;
            case TIM_FUTURE_FRIEND_RECOMMEND_TYPE:
                content = AppContext.getInstance().getString(R.string.systen_recommand_summary) + name;
                break;
        }
        return content;
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    /**
     * This does nothing; the unread count changes only through setUnreadCount.
     */
    @Override
    public void readAllMessage() {
    }

    @Override
    public void navToDetail(Context context){
        Intent intent = new Intent(context, FriendshipManageMessageActivity.class);
        context.startActivity(intent);
    }

    public void setLastMessage(TIMFriendFutureItem item){
        lastMessage = item;
    }

    public void setUnreadCount(long num){
        unreadCount = num;
    }
}
