/*
 * Touch handler for a press-and-release control. A press marks the ChatInput as recording and
 * calls setRecording(true). A release clears the flag and calls setRecording with false or true,
 * depending on where the finger lifted.
 */
package com.jaldalia.leplus.ui.customview;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TalkButtonTouchListener implements View.OnTouchListener {

    final ChatInput chatInput;

    TalkButtonTouchListener(ChatInput chatInput) {
        this.chatInput = chatInput;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_CANCEL and other actions fall through with recording unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // The flag is set before setRecording is called.
                chatInput.recording = true;
                chatInput.setRecording(true);
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                // upX stays 0, so the test below reduces to event.getY() < -30. Since y is
                // measured from the view's top, only a release more than 30px above the view takes
                // the false branch.
                float upX = 0;
                chatInput.recording = false;
                /* 在按钮上方 30px 以外松开则取消发送 */
                if (upX - event.getY() > 30) {
                    Log.i("debug", "取消发送");
                    chatInput.setRecording(false);
                } else {
                    chatInput.setRecording(true);
                }
                break;
        }
        // Consumes every event, so the view never gets a click from these touches.
        return true;
    }
}
