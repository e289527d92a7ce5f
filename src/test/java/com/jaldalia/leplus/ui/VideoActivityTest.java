/*
 * Plays a video message end to end: an incoming VideoMessage shows in the chat, and tapping it
 * starts VideoActivity with the URL as the "path" extra. The activity's mediaPlayer loads that
 * source and loops, and plays again after leaving and coming back. A touch closes it.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import com.tencent.ImServer;
import com.tencent.TIMConversationType;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.VideoMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Test
    public void aVideoMessagePlaysFullScreenUntilTapped() {
        ImServer.reset();
        ChatFixture.signIn("u1");
        // The message goes from u2 to u1 in a one-to-one conversation, so it appears as a
        // left-side bubble in u1's chat with u2.
        ImServer.send("u2", TIMConversationType.C2C, "u1", new VideoMessage("http://media.service.example/v.mp4").getMessage());
        ShadowLooper.idleMainLooper();
        ChatActivity chat = ChatActivityTest.open("u2", TIMConversationType.C2C, "Bob");
        ListView list = (ListView) chat.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.chat_left_message).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals("http://media.service.example/v.mp4", intent.getStringExtra("path"));

        DataSource source = DataSource.toDataSource("http://media.service.example/v.mp4");
        // ShadowMediaPlayer prepares only sources registered with media info; this one gets a 5000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity video = screen.get();
        assertEquals(source, shadowOf(video.mediaPlayer).getDataSource());
        assertTrue(video.mediaPlayer.isLooping());

        // leaving and coming back plays the video again on the new surface
        SurfaceHolder surface = ((SurfaceView) video.findViewById(R.id.full_screen)).getHolder();
        // The surface is reported before and after the pause-stop-restart-resume round trip, and
        // playback must start again on the second report.
        video.surfaceCreated(surface);
        screen.pause().stop().restart().start().resume();
        video.surfaceCreated(surface);
        ShadowLooper.idleMainLooper();
        assertTrue(video.mediaPlayer.isPlaying());
        assertTrue(video.mediaPlayer.isLooping());
        // An ACTION_DOWN touch is enough to finish the activity.
        video.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(video.isFinishing());
    }
}
