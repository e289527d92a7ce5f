/*
 * Switches the owning ChatInput to text input mode whenever the attached view gains focus; losing
 * focus changes nothing.
 */
package com.jaldalia.leplus.ui.customview;

import android.view.View;

class ChatFocusListener implements View.OnFocusChangeListener {

    final ChatInput chatInput;

    ChatFocusListener(ChatInput chatInput) {
        this.chatInput = chatInput;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            chatInput.setInputMode(ChatInput.InputMode.TEXT);
        }
    }
}
