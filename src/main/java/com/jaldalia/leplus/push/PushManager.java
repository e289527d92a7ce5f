/*
 * Gives the app its push entry points, and each of them only writes one line to the Android log
 * under the PushManager tag. None of them keeps state or returns a value.
 */
package com.jaldalia.leplus.push;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for the push service: no push service can be reached here, so these calls only record
 * what they were given.
 */
public class PushManager {
    private static final String TAG = "PushManager";

    public static void initPush(Context context) {
        Log.i(TAG, "initPush: no push service");
    }

    public static void registerPush(Context context) {
        Log.i(TAG, "registerPush: no push service");
    }

    /**
     * The directory is logged through its string form, and nothing is read from it or written to
     * it.
     */
    public static void setToken(File dir) {
        Log.i(TAG, "setToken: " + dir);
    }
}
