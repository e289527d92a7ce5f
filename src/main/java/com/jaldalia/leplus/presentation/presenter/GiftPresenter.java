/*
 * Drives one chat conversation for the chat screen. start subscribes to MessageEvent, loads the
 * newest page and marks the conversation read. Incoming messages pass through update, which keeps
 * only those for this conversation. destroy must be called to unsubscribe, or the shared
 * MessageEvent keeps holding this presenter and its view.
 */
package com.jaldalia.leplus.presentation.presenter;

import android.util.Log;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.presentation.viewfeatures.GiftActionListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面的会话：历史消息、新消息、发送消息和礼物
 */
public class GiftPresenter implements Observer {

    private static final String TAG = "GiftPresenter";
    /**
     * Messages fetched per history request.
     */
    private static final int PAGE_SIZE = 20;
    private GiftActionListener view;
    private TIMConversation conversation;

    public GiftPresenter(GiftActionListener view, String identify, TIMConversationType type) {
        this.view = view;
        // Looked up once by type and peer; every later call, and the filter in update, use this
        // conversation.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start() {
        MessageEvent.getInstance().addObserver(this);
        loadMoreMessages(null);
        conversation.setReadMessage();
    }

    public void pause() {
        conversation.setReadMessage();
    }

    public void destroy() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * @param message 最早一条已显示的消息，null时从最新一条开始
     */
    public void loadMoreMessages(TIMMessage message) {
        // Fetches up to 20 messages older than the given one. Failures are only logged, so the
        // view gets no callback.
        conversation.getMessage(PAGE_SIZE, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                view.onHistoryLoaded(list);
            }
        });
    }

    /**
     * 消息先显示，发送结束后刷新它的状态
     */
    public void sendMessage(TIMMessage message) {
        // Shown before the send finishes. On both outcomes, onNewMessage(null) afterwards tells
        // the view to refresh the shown status.
        view.onMessageAdded(message);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendError(code, desc);
                view.onNewMessage(null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.onNewMessage(null);
            }
        });
    }

    /**
     * 礼物消息，和普通消息一样发给对方
     */
    public void addMessage(TIMMessage message) {
        sendMessage(message);
    }

    @Override
    public void update(Observable observable, Object data) {
        TIMMessage message = (TIMMessage) data;
        // Both type and peer must match, so a group and a private chat sharing one id are kept
        // apart.
        if (message != null && message.getConversation().getType() == conversation.getType()
                && message.getConversation().getPeer().equals(conversation.getPeer())) {
            view.onNewMessage(message);
            conversation.setReadMessage();
        }
    }
}
