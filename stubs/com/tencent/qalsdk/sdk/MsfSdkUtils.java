// Stand-in for the Tencent QAL SDK's MsfSdkUtils: the app runs in one process here, its main one.
package com.tencent.qalsdk.sdk;

import android.content.Context;

public class MsfSdkUtils {
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
