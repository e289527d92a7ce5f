/*
 * Shows a group's profile for the group id passed in the mIdentify extra and lets the user leave
 * the group. The id is shown at once, and the name, owner and member count fill in when the detail
 * request answers. The quit button opens a confirmation dialog whose button calls back into this
 * activity. That callback asks the IM library to quit the group and closes the screen on success.
 */
package com.jaldalia.leplus.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.ui.customview.LineControllerView;
import com.jaldalia.leplus.ui.customview.NotifyDialog;

import java.util.Collections;
import java.util.List;

/**
 * 群资料：群名、群号、群主、人数，可退出群组
 */
public class GroupProfileActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Group id from the launching intent, used for both the detail request and the quit call.
     */
    String identify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_profile);
        identify = getIntent().getStringExtra("mIdentify");
        ((LineControllerView) findViewById(R.id.group_id)).setContent(identify);
        findViewById(R.id.quit_group).setOnClickListener(this);
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> list) {
                // An empty answer, like an error, leaves the name, owner and member rows as the
                // layout set them.
                if (list.isEmpty()) return;
                TIMGroupDetailInfo info = list.get(0);
                ((LineControllerView) findViewById(R.id.group_name)).setContent(info.getGroupName());
                ((LineControllerView) findViewById(R.id.group_owner)).setContent(info.getGroupOwner());
                ((LineControllerView) findViewById(R.id.group_members)).setContent(String.valueOf(info.getMemberNum()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This activity is passed as the dialog listener, so confirming leads to
        // onClick(DialogInterface, int).
        new NotifyDialog().showMessage(getString(R.string.chat_quit_group_confirm), getSupportFragmentManager(), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TIMGroupManager.getInstance().quitGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(GroupProfileActivity.this, getString(R.string.chat_quit_group_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupProfileActivity.this, getString(R.string.chat_quit_group_succ), Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful quit; on failure it stays open and
                // shows a toast.
                finish();
            }
        });
    }
}
