/*
 * Singleton that owns at most one MediaPlayer. play releases any current player, builds a new one
 * and prepares it synchronously on the caller's thread. Completion or failure releases it through
 * stop.
 */
package com.jaldalia.leplus.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.jaldalia.leplus.SettingsStore;

import java.io.IOException;

/**
 * 语音播放：同一时间只播一条，按设置用扬声器或听筒
 */
public class VoicePlayer {
    private static final VoicePlayer instance = new VoicePlayer();
    private MediaPlayer player;

    public static VoicePlayer getInstance() {
        return instance;
    }

    public void play(String filePath) {
        stop();
        player = new MediaPlayer();
        // The head_phone setting routes audio to the voice call stream; every other value uses the
        // music stream.
        player.setAudioStreamType("head_phone".equals(SettingsStore.voiceType) ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            // Runtime errors are caught as well, so a failed play leaves player null rather than
            // half set up.
            Log.e("VoicePlayer", "play failed", e);
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
