/*
 * Shows pending group requests as one entry in the conversation list, built on the Conversation
 * base class. It keeps the latest pending item and an unread count, and code outside this class
 * refreshes both through the setters. It turns the item into a localized summary line by checking
 * whether the current user sent or received the request. Opening it marks every request read up to
 * the current time and then starts the group management message screen.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupPendencyItem;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.presentation.presenter.GroupApplyPresenter;
import com.jaldalia.leplus.ui.GroupManageMessageActivity;

import java.util.Calendar;

/**
 * 群管理消息会话。
 */
public class GroupManageConversation extends Conversation {
    private final String TAG = "GroupManageConversation";
    /**
     * 最后一条消息。
     */
    private TIMGroupPendencyItem lastMessage;
    /**
     * 未读消息数量。
     */
    private long unreadCount;


    /**
     * The display name comes from a string resource; unreadCount starts at zero until
     * setUnreadCount is called.
     */
    public GroupManageConversation(TIMGroupPendencyItem message){
        lastMessage = message;
        name = AppContext.getContext().getString(R.string.group_manage);
    }
    @Override
    public String getAvatar() {
        // Every instance uses the same fixed remote image, whatever the message.
        return "http://assets.example/20160701091314.png";
    }

    @Override
    public String getLastMessageSummary() {
        String lastMessageSummary;
        if(lastMessage == null){
            lastMessageSummary = "";
        }else{
            String from=lastMessage.getFromUser();
            String to=lastMessage.getToUser();
            // isSelf is true when the current user sent the request, and it decides which phrasing
            // follows.
            boolean isSelf = from.equals(UserInfo.getInstance().getId());
            switch (lastMessage.getPendencyType()){
                // An invitation reads one of three ways, depending on whether the current user is
                // the inviter, the invitee or neither. For example, another user inviting you
                // gives the inviter's id, then the invited word, the "you" word and the join word.
                case INVITED_BY_OTHER:
                    if(isSelf){
                        lastMessageSummary = AppContext.getContext().getResources().getString(R.string.group_summary_you)
                                + AppContext.getContext().getResources().getString(R.string.group_summary_invited)
                                + to + AppContext.getContext().getResources().getString(R.string.group_summary_join);
                    }else {
                        if (to.equals(UserInfo.getInstance().getId())) {
                            lastMessageSummary = from + AppContext.getContext().getResources().getString(R.string.group_summary_invited) + AppContext.getContext().getResources().getString(R.string.group_summary_you) + AppContext.getContext().getResources().getString(R.string.group_summary_join);
                        } else {
                            lastMessageSummary = from+ AppContext.getContext().getResources().getString(R.string.group_summary_invited)+ to + AppContext.getContext().getResources().getString(R.string.group_summary_join);
                        }
                    }
                    break;
                // An application names its target group by looking up the item's group id in
                // GroupInfo.
                case APPLY_BY_SELF:
                    if(isSelf){
                        lastMessageSummary = AppContext.getContext().getResources().getString(R.string.group_summary_you)
                                + AppContext.getContext().getResources().getString(R.string.group_summary_apply_for)
                                + GroupInfo.getInstance().getGroupName(lastMessage.getGroupId());
                    }else{
                        lastMessageSummary = from + AppContext.getContext().getResources().getString(R.string.group_summary_apply_for)
                                + GroupInfo.getInstance().getGroupName(lastMessage.getGroupId());
                    }
                    break;
                // Any other pendency type gives an empty summary, the same result as a null item
                // above.
                default:
                    lastMessageSummary = "";
                    break;
            }
        }
        return lastMessageSummary;
    }

    @Override
    public long getLastMessageTime() {
        // Unlike the summary, this has no null check, so a last message must have been set first.
        return lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public void navToDetail(Context context) {
        // The mark-as-read request is made before the activity starts, and its result reaches only
        // the log callback.
        readAllMessage();
        context.startActivity(new Intent(context, GroupManageMessageActivity.class));
    }

    @Override
    public void readAllMessage() {
        // Uses the current time in milliseconds as the cut-off. Success or failure is only logged,
        // and unreadCount is left unchanged here.
        GroupApplyPresenter.markAllRead(Calendar.getInstance().getTimeInMillis(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG,"read all message error,code "+code);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG,"read all message succeed");
            }
        });
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
        lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

}
