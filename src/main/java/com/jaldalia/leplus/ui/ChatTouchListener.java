/*
 * A finger-down event on the watched view sets the chat input to InputMode.NONE. Returning false
 * leaves the event unconsumed, so the view still handles the touch normally.
 */
package com.jaldalia.leplus.ui;

import android.view.MotionEvent;
import android.view.View;

import com.jaldalia.leplus.ui.customview.ChatInput;

class ChatTouchListener implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.chatInput.setInputMode(ChatInput.InputMode.NONE);
                break;
        }
        return false;
    }
}
