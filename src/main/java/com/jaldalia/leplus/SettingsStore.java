/*
 * Keeps string settings in a private SharedPreferences file named "settings", reached through one
 * shared instance made on the first getInstance call; getString gives null for a key never put,
 * and put saves in the background through apply.
 */
package com.jaldalia.leplus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置存储
 */
public class SettingsStore {
    /** 语音播放方式："speaker" 或 "head_phone" */
    public static String voiceType = "speaker";
    private static SettingsStore instance;
    private SharedPreferences preferences;

    private SettingsStore(Context context) {
        // The application context is kept, so the shared instance does not hold on to whichever
        // activity or service first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
