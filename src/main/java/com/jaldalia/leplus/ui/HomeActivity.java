/*
 * Hosts the four main tabs in one container and switches between them by hiding and showing
 * fragments, so each tab keeps its state. It also listens for user status changes and posts an
 * update check to the decor view, so the check runs after onCreate returns. It clears message
 * notifications on start and when a new intent brings the user back. reLogin closes every activity
 * and starts again at the splash screen.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.tencent.TIMManager;
import com.jaldalia.leplus.ActivityStack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.fragment.SceneFragment;
import com.jaldalia.leplus.utils.MessageNotifier;

/**
 * 主界面：消息、通讯录、发现、我四个标签
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    static String TAG = HomeActivity.class.getSimpleName();

    /**
     * Fresh instances made with the activity; showTab uses them only for tags the fragment manager
     * has not restored.
     */
    private Fragment[] fragments = {new ConversationFragment(), new ContactFragment(), new SceneFragment(), new SettingFragment()};
    private TextView[] tabs;
    /**
     * Starts at -1 so that the first showTab(0) is not skipped as already showing.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_conversation), (TextView) findViewById(R.id.tab_contact),
                (TextView) findViewById(R.id.tab_discover), (TextView) findViewById(R.id.tab_setting)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
        TIMManager.getInstance().setUserStatusListener(new HomeStatusListener(this));
        getWindow().getDecorView().post(new UpdateCheckRunnable(this));
        clearNotification();
    }

    // 点击通知栏回到主界面
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(0);
        clearNotification();
    }

    private void clearNotification() {
        MessageNotifier.resetUnreadCount();
        MessageNotifier.getInstance().cancelNotification();
    }

    void showTab(int index) {
        // Tapping the tab already shown does nothing, and no transaction is made.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // All tabs are handled in one transaction: the chosen tab is shown, or added the first
        // time, the others are hidden if added, and each tab's text color marks the selection.
        for (int i = 0; i < fragments.length; i++) {
            // 界面重建后沿用已恢复的标签页
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (fragment == null) {
                fragment = fragments[i];
            }
            if (i != index) {
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.home_content, fragment, "tab" + i);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.text_sub));
        }
        // commitNow applies the change before returning, so currentTab matches what is on screen.
        transaction.commitNow();
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        // Finds the clicked view's index by identity among the four tab views.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    FragmentManager getDialogFragmentManager() {
        return getSupportFragmentManager();
    }

    // 签名过期后从启动页重新登录
    void reLogin() {
        // Every activity is finished first, and then the splash screen is started from this
        // context.
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, SplashActivity.class));
    }
}
