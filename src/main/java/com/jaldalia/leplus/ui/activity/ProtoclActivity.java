/*
 * Shows the user agreement screen under a tinted status bar, with a title bar whose left back
 * image closes the activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

/**
 * 用户协议
 */
public class ProtoclActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WalletTradeRecordActivity";

    private RadioGroup radioGroup;

    @Override
    public void onClick(View v) {
        // The title bar got this activity as its left click listener, so its back image arrives
        // here as title_left and simply finishes the screen.
        switch (v.getId()){
            //返回
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocl);
        //初始化状态栏
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
        //条形标题
        new TitleBarBuilder(this)
                .setTitle("用户协议")
                .setLeftImage(R.drawable.back)
                .setLeftClickListener(this)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
