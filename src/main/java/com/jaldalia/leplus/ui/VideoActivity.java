/*
 * Plays the video at the intent's "path" extra full screen and looping, and closes on any touch.
 * Playback waits on two steps in order: surfaceCreated attaches the surface and starts
 * asynchronous preparation, then onPrepared starts playing.
 */
package com.jaldalia.leplus.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;

import java.io.IOException;

public class VideoActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);

        surfaceView = (SurfaceView) findViewById(R.id.full_screen);
        surfaceView.getHolder().addCallback(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setLooping(true);

        // A path that cannot be opened ends the activity before any surface is used.
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("path"));
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is attached before preparing so frames have a target. This runs again each
        // time the surface is recreated, such as after onStop.
        mediaPlayer.setDisplay(holder);
        mediaPlayer.prepareAsync();

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * The player goes back to the start of its file, so surfaceCreated prepares it again when the
     * screen returns; it is released when the screen is destroyed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // reset returns the player to idle, clearing its data source and looping flag, so both
            // are set again for the next surfaceCreated to prepare.
            mediaPlayer.reset();
            mediaPlayer.setLooping(true);
            try {
                mediaPlayer.setDataSource(getIntent().getStringExtra("path"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch event, normally the press itself, closes the screen.
        finish();
        return false;
    }
}
