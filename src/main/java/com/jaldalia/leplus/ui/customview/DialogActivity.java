/*
 * Shows a dialog that cannot be cancelled, so only its two buttons leave it. Both buttons finish
 * every activity on ActivityStack and then this one.
 */
package com.jaldalia.leplus.ui.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.jaldalia.leplus.ActivityStack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.SplashActivity;

/**
 * 被踢下线提示：重新登录（从启动页重新走登录流程）或退出。
 */
public class DialogActivity extends Activity implements DialogInterface.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.kick_logout)
                .setCancelable(false)
                .setPositiveButton("重新登录", this)
                .setNegativeButton("退出", this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.getInstance().finishAll();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // NEW_TASK with CLEAR_TASK starts SplashActivity as the root of a fresh task, clearing
            // whatever remains in the old one.
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
