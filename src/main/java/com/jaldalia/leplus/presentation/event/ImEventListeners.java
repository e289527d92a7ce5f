/*
 * Registers the friend and group event singletons with the chat SDK in one call.
 */
package com.jaldalia.leplus.presentation.event;

/**
 * 登录前注册好友和群组事件
 */
public class ImEventListeners {

    public static void init() {
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
    }
}
