/*
 * Relays each new chat message from the SDK to observers, one notification per message.
 */
package com.jaldalia.leplus.presentation.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息事件，观察者收到的数据是TIMMessage
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent instance;

    private MessageEvent() {
    }

    /**
     * 取实例时确保已注册到SDK，clear之后再取会重新注册
     */
    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        // Runs on every call, not only the first, so the instance is registered again after clear.
        TIMManager.getInstance().addMessageListener(instance);
        return instance;
    }

    public static void init() {
        getInstance();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // Set for each message so each TIMMessage reaches observers as its own update.
            setChanged();
            notifyObservers(item);
        }
        return false;
    }

    /**
     * 退出登录时停止接收新消息，观察者保留
     */
    public void clear() {
        // Observers stay attached, so a later getInstance call resumes delivery to them.
        TIMManager.getInstance().removeMessageListener(this);
    }
}
