/*
 * Records microphone audio to a new AAC file in the app cache. start builds and starts a
 * MediaRecorder and notes the start time. stop stops and releases it and stores the elapsed whole
 * seconds. The getters read the file path and duration afterwards.
 */
package com.jaldalia.leplus.utils;

import android.media.MediaRecorder;
import android.util.Log;

import com.jaldalia.leplus.AppContext;

import java.io.File;
import java.io.IOException;

/**
 * 录音：start开始录到缓存目录下的新文件，stop结束并得到时长（秒）
 */
public class VoiceRecorder {
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long duration;

    public void start() {
        duration = 0;
        // The name is the current millis, so each start gets a new file; the path is set even when
        // starting then fails.
        filePath = new File(AppContext.getContext().getCacheDir(), System.currentTimeMillis() + ".aac").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            Log.e("VoiceRecorder", "start failed", e);
            // On failure the recorder is released and nulled, so a later stop returns at once and
            // the duration stays 0.
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
            // Integer division truncates: 2,900 ms gives 2.
            duration = (System.currentTimeMillis() - startTime) / 1000;
        } catch (RuntimeException e) {
            Log.e("VoiceRecorder", "stop failed", e);
        }
        recorder.release();
        recorder = null;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
