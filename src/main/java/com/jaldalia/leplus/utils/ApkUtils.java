/*
 * Reads an installed package's versionCode through the application context and starts the system
 * installer for an APK file.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaldalia.leplus.AppContext;

import java.io.File;

/**
 * 安装包版本与安装
 */
public class ApkUtils {

    /**
     * 已安装包的versionCode，未安装时为0
     */
    public static int getVersionCode(String packageName) {
        try {
            // Flags 0 fetch only the basic PackageInfo, which already holds versionCode.
            return AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
