/*
 * Downloads the file at update.getLoadUrl() into a download folder on external storage, under the
 * same name that installApk later opens. After each read of up to 1024 bytes it stores a
 * percentage in checker.progress and posts MSG_UPDATE_PROGRESS. At end of stream it posts
 * MSG_INSTALL instead of writing, and the cancelled flag stops the loop.
 */
package com.jaldalia.leplus.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {

    final UpdateChecker checker;

    DownloadThread(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        try {
            // Without mounted external storage nothing is downloaded, but the dialog is still
            // dismissed below.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdCardDir = Environment.getExternalStorageDirectory() + "/";
                checker.downloadDir = sdCardDir + "download";
                URL url = new URL(checker.update.getLoadUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                File file = new File(checker.downloadDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Must match the file name that installApk opens.
                String apkFile = "test";
                File apk = new File(checker.downloadDir, apkFile);
                FileOutputStream fos = new FileOutputStream(apk);
                int count = 0;
                byte buf[] = new byte[1024];

                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Percentage of bytes read so far against the declared content length; for
                    // example, 512 of 2048 bytes gives 25.
                    checker.progress = (int) (((float) count / length) * 100);
                    //update progress bar
                    checker.handler.sendEmptyMessage(UpdateChecker.MSG_UPDATE_PROGRESS);
                    // read returns -1 at end of stream, so the install message is posted and the
                    // loop exits before any write.
                    if (numread <= 0) {
                        checker.handler.sendEmptyMessage(UpdateChecker.MSG_INSTALL);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!checker.cancelled);//click cancel stop download
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after completion, cancellation or a caught IOException, which closes the
        // progress dialog in each of those cases.
        checker.downloadDialog.dismiss();

    }

}
