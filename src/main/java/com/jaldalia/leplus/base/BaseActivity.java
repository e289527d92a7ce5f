/*
 * Each activity built on this joins ActivityStack in onCreate and leaves it in onDestroy. Each one
 * also gets its own LoadingDialog.
 */
package com.jaldalia.leplus.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jaldalia.leplus.ActivityStack;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;

/**
 * 界面基类：创建时入栈，销毁时出栈，退出登录时由ActivityStack.finishAll统一关闭
 */
public class BaseActivity extends FragmentActivity {

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        // Made per activity, since the dialog is built with this activity as its context.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
