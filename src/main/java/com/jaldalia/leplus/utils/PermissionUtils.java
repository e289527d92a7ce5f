/*
 * Requests runtime permissions only on API level 23 and above; on older levels every method
 * returns true without checking anything. When a method returns false, a system permission dialog
 * has been started, and the user's answer arrives later through the activity's permission-result
 * callback, tagged with the same requestCode. The caller should then wait for that callback rather
 * than retry at once.
 */
package com.jaldalia.leplus.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers; each request method returns true when nothing had to be requested.
 */
public class PermissionUtils {

    /**
     * API 23 is the first level where dangerous permissions are granted at run time instead of at
     * install.
     */
    public static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean requestCameraAndAudio(Activity activity, int requestCode) {
        boolean result = true;
        if (isRuntimePermissionRequired()) {
            // Collects only the missing permissions, so one dialog asks for both camera and
            // microphone when both are absent.
            List<String> permissionGroup = new ArrayList<>();
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionGroup.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionGroup.add(Manifest.permission.RECORD_AUDIO);
            }
            // Example: camera granted but audio missing gives a one-entry list, so only
            // RECORD_AUDIO is requested and the method returns false.
            if (permissionGroup.size() != 0) {
                result = false;
                activity.requestPermissions(permissionGroup.toArray(new String[permissionGroup.size()]), requestCode);
            } else {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                }
            }

        }
        return result;
    }

    public static boolean requestCamera(Activity activity, int requestCode) {
        boolean result = true;
        if (isRuntimePermissionRequired()) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                // Re-reads the camera permission right after starting the request, and returns
                // true only if it already reads as granted at that moment.
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean requestRecordAudio(Activity activity, int requestCode) {
        boolean result = false;
        if (isRuntimePermissionRequired()
                && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
        } else {
            result = true;
        }
        return result;
    }

    public static boolean requestStorage(Activity activity, int requestCode) {
        boolean result = false;
        // Only the write permission is checked, but when it is missing, read and write are
        // requested together in one dialog.
        if (isRuntimePermissionRequired()
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }else{
            result = true;
        }
        return result;
    }

    public static boolean requestAudioSettings(Activity activity, int requestCode) {
        boolean result = true;
        if (isRuntimePermissionRequired()) {
            int permission;
            if ((permission = activity.checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS))
                    != PackageManager.PERMISSION_GRANTED) {
                result = false;
                activity.requestPermissions(new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, requestCode);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            }
        }
        return result;
    }
}
