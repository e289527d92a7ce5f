// Stand-in for the Tencent IM SDK's TIMManager: sign-in (any identifier with a non-empty sig), listeners, conversations.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton that hands sign-in, sign-out and listeners to ImServer and builds conversation
 * handles from the signed-in user's stored conversations.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    public static TIMManager getInstance() {
        return instance;
    }

    public String getVersion() {
        return ImServer.VERSION;
    }

    public TIMLogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * In this stub the level is only stored, and nothing is logged at any level.
     */
    public void setLogLevel(TIMLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        ImServer.login(identifier, userSig, cb);
    }

    public void logout(TIMCallBack cb) {
        ImServer.logout(cb);
    }

    public String getLoginUser() {
        return ImServer.current;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        ImServer.pushListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        ImServer.statusListener = listener;
    }

    public void setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        ImServer.friendshipListener = listener;
    }

    public void setGroupAssistantListener(TIMGroupAssistantListener listener) {
        ImServer.groupListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        ImServer.messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        ImServer.messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The signed-in user's conversations that hold messages. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (ImServer.current != null) {
            for (ImServer.Conv c : ImServer.users.get(ImServer.current).convs.values()) {
                if (!c.msgs.isEmpty()) list.add(new TIMConversation(c.type, c.peer));
            }
        }
        return list;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return ImServer.current != null && ImServer.users.get(ImServer.current).convs.remove(type + "/" + peer) != null;
    }
}
