/*
 * Drives the in-app update flow. checkUpdate posts an empty JSON request through HttpManager, and
 * CheckVersionCallback stores the parsed Update and calls showResult, which opens either an update
 * prompt or, if enabled, an up-to-date notice. Confirming the prompt calls startDownload, which
 * shows a progress dialog and starts a DownloadThread. That thread sets downloadDir and progress,
 * reads cancelled, and posts messages to handler, whose UpdateHandler refreshes progressBar and
 * finally calls installApk. The helper listener, callback and thread classes all hold this checker
 * and share its package-private fields.
 */
package com.jaldalia.leplus.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Update;
import com.jaldalia.leplus.network.HttpManager;

import java.io.File;

import org.json.JSONObject;

public class UpdateChecker {

    private Context context;
    private HttpManager httpClient;
    private ProgressDialog progressDialog;
    /**
     * When false, an up-to-date result shows nothing; only a newer version opens a dialog.
     */
    private boolean autoShowLatest = false;

    public UpdateChecker(Context context, boolean autoShowLatest) {
        this.httpClient = HttpManager.getInstance();
        this.context = context;
        this.autoShowLatest = autoShowLatest;
    }

    public void checkUpdate() {
        requestVersion();
    }

    private void requestVersion() {
        JSONObject param = new JSONObject();
        // The body is always an empty JSON object. The reply arrives asynchronously through
        // CheckVersionCallback, so update stays null until then.
        httpClient.postJson("https://api.service.example/api/v1//Setting/CheckVersion", param.toString(), new CheckVersionCallback(this, context));
    }

    /**
     * Set by CheckVersionCallback; while it is null, hasNewVersion returns false and
     * showUpdateDialog shows nothing.
     */
    Update update;

    final void showResult() {
        if (hasNewVersion()) {
            showUpdateDialog();
        } else if (autoShowLatest) {
            showLatestDialog();
        }
    }

    private void showUpdateDialog() {
        if (update != null) {
            Log.e("DownloadUrl", update.getLoadUrl());
            final Dialog dialog = new Dialog(context, R.style.my_dialog);
            dialog.setContentView(R.layout.update_dialog);

            TextView tv_message = (TextView) dialog.findViewById(R.id.messageTv);
            tv_message.setText(update.getContent());

            Button btnClose = (Button) dialog.findViewById(R.id.closeBtn);
            Button btnConfirm = (Button) dialog.findViewById(R.id.confirmBtn);

            btnConfirm.setOnClickListener(new InstallClickListener(this, dialog));

            btnClose.setOnClickListener(new CancelUpdateListener(dialog));

            dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

            dialog.show();
        }
    }

    private void showLatestDialog() {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.simple_dialog);

        TextView tv_message = (TextView) dialog.findViewById(R.id.messageTv);
        tv_message.setText("已经是新版本了");

        Button btnClose = (Button) dialog.findViewById(R.id.closeBtn);
        Button btnConfirm = (Button) dialog.findViewById(R.id.confirmBtn);
        // With the close button hidden, confirm is the only button that dismisses this dialog.
        btnClose.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(new ConfirmLatestListener(dialog));

        btnClose.setOnClickListener(new CloseLatestListener(dialog));

        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        dialog.show();
    }

    private void showNetworkErrorDialog() {
        final Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.simple_dialog);

        TextView tv_message = (TextView) dialog.findViewById(R.id.messageTv);
        tv_message.setText("网络异常，无法获取新版本信息");

        Button btnClose = (Button) dialog.findViewById(R.id.closeBtn);
        Button btnConfirm = (Button) dialog.findViewById(R.id.confirmBtn);
        btnClose.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(new ConfirmNetErrorListener(dialog));
        btnClose.setOnClickListener(new CloseNetErrorListener(dialog));

        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

        dialog.show();
    }

    /**
     * Offers an update only when the server's version is strictly greater than this package's
     * installed version code; for example, installed 5 and server 6 gives true.
     */
    public boolean hasNewVersion() {
        return update != null && ApkUtils.getVersionCode(AppContext.getInstance().getPackageName()) < update.getVersion();
    }

    /**
     * The dialog and downloadDialog are set up before the thread starts, because the thread
     * dismisses downloadDialog when it ends.
     */
    final void startDownload() {
        downloadDialog = new Dialog(context, R.style.my_dialog);
        downloadDialog.setContentView(R.layout.download_dialog);
        progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progressBar);
        Button btnClose = (Button) downloadDialog.findViewById(R.id.closeBtn);
        Button btnConfirm = (Button) downloadDialog.findViewById(R.id.confirmBtn);
        btnConfirm.setOnClickListener(new RetryDownloadListener(this));
        btnClose.setOnClickListener(new CancelDownloadListener(this));
        // Tapping outside does not close the dialog, so only its two buttons act on it.
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        downloadDialog.show();
        runDownloadThread();
    }

    ProgressBar progressBar;
    String downloadDir;

    private void runDownloadThread() {
        DownloadThread t = new DownloadThread(this);
        t.start();
    }

    Dialog downloadDialog;

    final void installApk() {
        // Uses the same fixed name that DownloadThread writes into downloadDir; if the file is
        // missing, nothing happens.
        File apkFile = new File(downloadDir, "test");
        if (apkFile.exists()) {
            ApkUtils.install(context, apkFile);
        }
    }

    static final int MSG_UPDATE_PROGRESS = 1;
    static final int MSG_INSTALL = 2;
    int progress = 0;
    /**
     * Created along with the checker, so its messages run on the thread that constructed the
     * checker. This lets DownloadThread update progressBar indirectly.
     */
    Handler handler = new UpdateHandler(this);
    /**
     * Set by CancelDownloadListener and read by DownloadThread after each chunk.
     */
    boolean cancelled = false;

}
