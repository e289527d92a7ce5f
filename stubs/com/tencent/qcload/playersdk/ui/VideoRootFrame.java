// Stand-in for the Tencent video player SDK: ui.VideoRootFrame; no video renderer here, so it shows what would play.
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.List;

/**
 * A black frame whose centred label lists each video's description, type and URL instead of
 * playing it; the listener and full-screen handler are stored but never called.
 */
public class VideoRootFrame extends FrameLayout {
    private final TextView label;
    private PlayerListener listener;
    private UiChangeInterface toggleFullScreenHandler;

    public VideoRootFrame(Context context) {
        this(context, null);
    }

    public VideoRootFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setToggleFullScreenHandler(UiChangeInterface handler) {
        this.toggleFullScreenHandler = handler;
    }

    public void play(List<VideoInfo> videos) {
        StringBuilder text = new StringBuilder("此处没有视频播放器，将播放：");
        for (VideoInfo video : videos) {
            text.append('\n').append(video.description).append(' ').append(video.type).append(' ').append(video.url);
        }
        label.setText(text);
    }
}
