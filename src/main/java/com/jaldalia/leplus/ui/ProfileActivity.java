/*
 * Profile screen for one contact, identified by the identify extra that start puts into the
 * Intent. onCreate builds a FriendRequestHelper around this activity and fills the views from the
 * FriendshipInfo cache. Friend deletion goes through that helper, and its results come back
 * through the FriendshipView callbacks onFriendDeleteResult and onFriendStatusResult. The group
 * row opens a list picker over the group names, while the send-message row starts ChatActivity for
 * a one-to-one conversation and closes this screen. groupName mirrors the group row and is set
 * when the profile is shown, when a category result returns, and when a group change succeeds.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMConversationType;
import com.tencent.TIMFriendStatus;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.presentation.event.FriendshipEvent;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;
import com.jaldalia.leplus.presentation.viewfeatures.FriendshipView;
import com.jaldalia.leplus.ui.customview.LineControllerView;
import com.jaldalia.leplus.ui.customview.ListPickerDialog;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, FriendshipView {
    static final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * Contact id read from the launching Intent in onCreate; null if the activity was started
     * without the identify extra.
     */
    String identify;
    String groupName;
    /**
     * Request codes that let onActivityResult tell a category result apart from a remark result.
     */
    private final int categoryRequestCode = 100;
    final int remarkRequestCode = 200;

    FriendRequestHelper presenter;

    //点击事件监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //删除好友
            case R.id.del_friend:
                presenter.deleteFriend(identify);
                break;
            //会话
            case R.id.send_message:
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("mIdentify", identify);
                // The chat screen gets the name currently displayed in the header, which
                // showProfile fills from the profile.
                intent.putExtra("name", ((TextView) findViewById(R.id.name)).getText().toString());
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
                finish();
                break;
            //分组
            case R.id.group:
                // The empty group name is shown as the default group label, and only the first
                // empty entry is replaced. Example: {"", "Work"} becomes {default label, "Work"}.
                String[] categories = FriendshipInfo.getInstance().getGroupsArray();
                for (int i = 0; i < categories.length; ++i)
                    if (categories[i].equals("")) {
                        categories[i] = getString(R.string.default_group_name);
                        break;
                    }
                ListPickerDialog listPickerDialog = new ListPickerDialog();
                // The picker listener gets the same array the user sees, so a picked index maps
                // onto the displayed label.
                listPickerDialog.showPicker(categories, getSupportFragmentManager(), new GroupPickListener(this, categories));
                break;
        }
    }

    //复写创建方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        identify = getIntent().getStringExtra("identify");
        presenter = new FriendRequestHelper(ProfileActivity.this);
        //显示当前资料
        showProfile(identify);
    }

    //从别的界面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK updates a row; any other result code leaves the screen as it was.
        if (requestCode == categoryRequestCode) {
            if (resultCode == RESULT_OK) {
                LineControllerView group = (LineControllerView) findViewById(R.id.group);
                // A category result updates both groupName and the group row, while a remark
                // result only updates the remark row.
                groupName = data.getStringExtra("category");
                group.setContent(groupName);
            }
        } else if (requestCode == remarkRequestCode) {
            if (resultCode == RESULT_OK) {
                LineControllerView group = (LineControllerView) findViewById(R.id.remark);
                group.setContent(data.getStringExtra("result"));
            }
        }
    }

    //启动联系人界面的方法
    public static void start(Context context, String identify) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("identify", identify);
        context.startActivity(intent);
    }

    @Override
    public void onFriendStatusResult(TIMFriendStatus status, String groupName) {
        LineControllerView group = (LineControllerView) findViewById(R.id.group);
        // A null group name from the helper is shown as the default group label.
        String name = groupName == null ? getString(R.string.default_group_name) : groupName;
        switch (status) {
            // UNKNOWN and every status other than SUCC show the modify-failed toast; only the
            // default branch also resets the row to the default label, while UNKNOWN leaves the
            // row as it was.
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(this, getString(R.string.modify_failed), Toast.LENGTH_SHORT).show();
                break;
            // On success the row and groupName take the new name, and FriendshipEvent reports the
            // group change to its observers.
            case TIM_FRIEND_STATUS_SUCC:
                group.setContent(name);
                this.groupName = name;
                //完成分组信息更改
                FriendshipEvent.getInstance().notifyGroupChanged();
                break;
            default:
                Toast.makeText(this, getString(R.string.modify_failed), Toast.LENGTH_SHORT).show();
                group.setContent(getString(R.string.default_group_name));
        }

    }

    @Override
    public void onFriendAddResult(TIMFriendStatus status) {

    }

    @Override
    public void onFriendDeleteResult(TIMFriendStatus status) {
        // Only success and UNKNOWN are handled; success closes the screen after its toast, and any
        // other status does nothing.
        switch (status) {
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this, getResources().getString(R.string.del_friend_succ), Toast.LENGTH_SHORT).show();
                //删除完好友
                finish();
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                Toast.makeText(this, getResources().getString(R.string.del_friend_fail), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //显示当前资料
    public void showProfile(String identify) {
        // The profile comes from the local FriendshipInfo cache; when it is null nothing on the
        // screen is filled in and no row listeners are attached.
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
        Log.d(TAG, "show profile isFriend " + (profile != null));
        if (profile != null) {
            //--------------------------头部名字-------------
            TextView nameText = (TextView) findViewById(R.id.name);
            nameText.setText(profile.getName());

            //--------------------------账号--------------
            LineControllerView lineView = (LineControllerView) findViewById(R.id.identify);
            lineView.setContent(profile.getIdentify());

            //--------------------------备注
            final LineControllerView remarkView = (LineControllerView) findViewById(R.id.remark);
            remarkView.setContent(profile.getRemark());
            remarkView.setOnClickListener(new RemarkClickListener(this, remarkView, profile));

            //--------------------------分组----------------
            LineControllerView groupView = (LineControllerView) findViewById(R.id.group);
            // Assigns groupName and displays it in one step, so the field matches the row from the
            // start.
            groupView.setContent(groupName = profile.getGroupName());

            LineControllerView checkView = (LineControllerView) findViewById(R.id.check);
            // The check row's listener receives the contact id rather than the profile object.
            checkView.setCheckListener(new FriendCheckListener(this, identify));
        }
    }
}
