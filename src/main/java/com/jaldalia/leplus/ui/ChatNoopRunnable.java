/*
 * A Runnable bound to a ChatActivity whose run does nothing.
 */
package com.jaldalia.leplus.ui;

class ChatNoopRunnable implements Runnable {

    final ChatActivity activity;

    ChatNoopRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
