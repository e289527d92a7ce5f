/*
 * Chat input bar inflated from R.layout.chat_input. One InputMode at a time decides which of the
 * text box, talk button, emoticon panel and more panel is visible, and whether the soft keyboard
 * is shown. Button clicks become calls on the GiftActionListener given to setChatView. That
 * listener is called without a null check, so it must be set before any button is used. Voice
 * recording is driven by setRecording and a Timer firing TickTask every TICK_MS. tickRunnable
 * relabels the talk button and timeoutRunnable stops and sends, and both touch views, so they
 * belong on the main-looper handler.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.presentation.viewfeatures.GiftActionListener;
import com.jaldalia.leplus.utils.EmojiList;

import java.util.Timer;

/**
 * 聊天输入栏：文字/语音切换、表情、更多（图片、拍照、文件、礼物）和发送，动作交给 setChatView 的监听者。
 */
public class ChatInput extends LinearLayout implements View.OnClickListener {

    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, NONE
    }

    /** TickTask ends a recording at its 1500th tick, so a voice message lasts at most 60 s. */
    private static final int TICK_MS = 40;

    /**
     * setRecording(true) starts a recording only while this is true, and stops and sends when it
     * is false. timeoutRunnable clears it to force the stop path.
     */
    boolean recording;
    EditText editText;

    private TextView voiceButton;
    private TextView talkButton;
    private View morePanel;
    private LinearLayout emoticonPanel;
    private InputMode inputMode = InputMode.NONE;
    private GiftActionListener chatView;

    /**
     * Reset to 0 on each start. The label shows tickCount * TICK_MS / 1000 whole seconds, so 60
     * ticks is 2400 ms and shows 2.
     */
    int tickCount;
    /**
     * Bound to the main looper, so runnables posted from the Timer thread run where views may be
     * touched.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable tickRunnable = new TickRunnable();
    Runnable timeoutRunnable = new TimeoutRunnable();
    /**
     * Set on start and nulled on stop. setRecording uses it to tell a running recording from none.
     */
    private Timer timer;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        editText = (EditText) findViewById(R.id.chat_input_text);
        editText.setOnFocusChangeListener(new ChatFocusListener(this));
        voiceButton = (TextView) findViewById(R.id.chat_input_voice);
        talkButton = (TextView) findViewById(R.id.chat_input_talk);
        talkButton.setOnTouchListener(new TalkButtonTouchListener(this));
        morePanel = findViewById(R.id.chat_more_panel);
        emoticonPanel = (LinearLayout) findViewById(R.id.chat_emoticon_panel);
        int[] buttons = {R.id.chat_input_voice, R.id.chat_input_emoticon, R.id.chat_input_more, R.id.chat_input_send,
                R.id.chat_input_image, R.id.chat_input_photo, R.id.chat_input_file, R.id.chat_input_gift};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        addEmoticons();
    }

    /**
     * One round placeholder image per EmojiList entry, seven to a row.
     */
    private void addEmoticons() {
        // At density 2, 32 dp gives 64 px and 6 dp gives 12 px.
        int size = DensityUtil.dip2px(getContext(), 32);
        int margin = DensityUtil.dip2px(getContext(), 6);
        LinearLayout row = null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < EmojiList.EMOJIS.length; i++) {
            // Every seventh entry starts a new row, so indices 0, 7 and 14 open rows. With no
            // entries, no row is created.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                emoticonPanel.addView(row);
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Hues spread evenly round the colour wheel; with 14 entries, entry 7 gets hue 180.
            paint.setColor(Color.HSVToColor(new float[]{i * 360f / EmojiList.EMOJIS.length, 0.6f, 0.95f}));
            new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            ImageView emoticon = new ImageView(getContext());
            emoticon.setImageBitmap(bitmap);
            emoticon.setContentDescription(EmojiList.EMOJIS[i]);
            emoticon.setOnClickListener(new EmoticonClickListener(this, i, bitmap));
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(emoticon, lp);
        }
    }

    public void setChatView(GiftActionListener chatView) {
        this.chatView = chatView;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputMode(InputMode mode) {
        inputMode = mode;
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        editText.setVisibility(mode == InputMode.VOICE ? GONE : VISIBLE);
        talkButton.setVisibility(mode == InputMode.VOICE ? VISIBLE : GONE);
        voiceButton.setText(mode == InputMode.VOICE ? "键盘" : "语音");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only TEXT focuses the box and asks for the keyboard. Every other mode, including NONE
        // and EMOTICON, hides it.
        if (mode == InputMode.TEXT) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * true while recording starts recording; true after recording was cleared stops and sends;
     * false cancels.
     */
    public void setRecording(boolean send) {
        if (send && recording) {
            talkButton.setText("松开结束");
            tickCount = 0;
            timer = new Timer();
            timer.schedule(new TickTask(new TickTarget(this)), TICK_MS, TICK_MS);
            chatView.onStartVoice();
            return;
        }
        // With no running timer there is nothing to stop, so a repeated stop, or a cancel after a
        // send, fires no second callback.
        if (timer == null) {
            return;
        }
        // The timer is nulled as well as cancelled, so tickRunnable posts still queued no longer
        // relabel the button.
        timer.cancel();
        timer = null;
        talkButton.setText("按住说话");
        if (send) {
            chatView.onStopVoice();
        } else {
            chatView.onCancelVoice();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_input_voice) {
            // Pressing the button of the current mode goes back to TEXT. Any other button switches
            // to its own mode.
            setInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
        } else if (id == R.id.chat_input_emoticon) {
            setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        } else if (id == R.id.chat_input_more) {
            setInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        } else if (id == R.id.chat_input_send) {
            // Only a non-empty box triggers onSendText, and the text itself is not passed.
            if (editText.getText().length() > 0) {
                chatView.onSendText();
            }
        } else if (id == R.id.chat_input_image) {
            chatView.onSelectImage();
        } else if (id == R.id.chat_input_photo) {
            chatView.onTakePhoto();
        } else if (id == R.id.chat_input_file) {
            chatView.onSelectFile();
        } else if (id == R.id.chat_input_gift) {
            chatView.onShowGiftPanel();
        }
    }

    private class TickRunnable implements Runnable {
        @Override
        public void run() {
            // A tick posted before a stop can run after it. The null check keeps it from
            // overwriting the reset label.
            if (timer != null) {
                talkButton.setText("松开结束 " + tickCount * TICK_MS / 1000 + "\"");
            }
        }
    }

    private class TimeoutRunnable implements Runnable {
        @Override
        public void run() {
            // Cleared first, so setRecording(true) takes the stop-and-send path instead of
            // starting again.
            recording = false;
            setRecording(true);
        }
    }
}
