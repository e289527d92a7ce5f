/*
 * Screen for sending a friend request to the user whose id and display name arrive as the "id" and
 * "name" intent extras. Tapping the add button reads the group row, the remark and the
 * verification message and passes them to FriendRequestHelper. The helper reports the outcome
 * through onAddFriendStatus. Tapping the group row opens a ListPickerDialog over the friend groups
 * held by FriendshipInfo, and GroupSelectListener receives the choice. Most outcomes close the
 * screen. A self-blacklist result and unlisted failures keep it open.
 */
package com.jaldalia.leplus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMFriendStatus;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;
import com.jaldalia.leplus.presentation.viewfeatures.FriendshipView;
import com.jaldalia.leplus.ui.customview.LineControllerView;
import com.jaldalia.leplus.ui.customview.ListPickerDialog;
import com.jaldalia.leplus.ui.customview.NotifyDialog;

/**
 * 添加好友界面
 */
public class AddFriendActivity extends BaseActivity implements FriendshipView, View.OnClickListener{
    private TextView nameView;
    private EditText remarkInput;
    private TextView addButton;
    private EditText messageInput;
    private LineControllerView identifyView;
    private FriendRequestHelper presenter;

    /**
     * Target user id from the "id" extra; it is both shown in identifyView and sent as the request
     * target.
     */
    String identify;
    LineControllerView groupSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);

        nameView = (TextView) findViewById(R.id.nick_name);
        identifyView = (LineControllerView) findViewById(R.id.identify);

        identify = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        nameView.setText(name);
        identifyView.setContent(identify);
        // Holds the chosen group name as display text; onClick turns the no_group label back into
        // an empty name before sending.
        groupSelector = (LineControllerView) findViewById(R.id.group);


        addButton = (TextView) findViewById(R.id.add_friend);
        addButton.setOnClickListener(this);
        messageInput = (EditText) findViewById(R.id.verify_message);
        remarkInput = (EditText) findViewById(R.id.remark_input);
        presenter = new FriendRequestHelper(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_friend){
            String group = groupSelector.getContent();
            // The empty group name is shown to the user as the no_group string, so it is mapped
            // back to "" here; this is the reverse of the loop in the other branch.
            if (group.equals(getString(R.string.no_group))){
                group = "";
            }
            // Remark and verification message are sent as typed, including empty strings.
            presenter.addFriend(identify, remarkInput.getText().toString(),
                    group, messageInput.getText().toString());
        }else if (view.getId() == R.id.group){
            String[] groups = FriendshipInfo.getInstance().getGroupsArray();
            // Only the first empty entry is relabelled (break), writing into the array returned by
            // getGroupsArray, so the picker shows readable text for the ungrouped choice.
            for (int i=0; i<groups.length; i++){
                if (groups[i].equals("")){
                    groups[i] = getString(R.string.no_group);
                    break;
                }
            }
            ListPickerDialog picker = new ListPickerDialog();
            // GroupSelectListener gets the same relabelled array, so a picked index maps to the
            // label the user saw.
            picker.showPicker(groups, getSupportFragmentManager(), new GroupSelectListener(this, groups));
        }
    }


    @Override
    public void onAddFriendStatus(TIMFriendStatus status) {
        // Success, pending, blocked-by-peer and peer-forbids-add all toast a matching string and
        // finish the screen, since nothing more can be done here.
        switch (status){
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this, getResources().getString(R.string.add_friend_ok), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(this, getResources().getString(R.string.add_friend_pending), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                Toast.makeText(this, getResources().getString(R.string.add_friend_deny), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(this, getResources().getString(R.string.forbid_add), Toast.LENGTH_SHORT).show();
                finish();
                break;
            // The target is on the user's own blacklist: the screen stays open and shows a
            // NotifyDialog, whose AddFriendDialogClickListener handles the user's answer.
            case TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST:
                NotifyDialog dialog = new NotifyDialog();
                dialog.showMessage(getString(R.string.add_when_disable), getSupportFragmentManager(),  new AddFriendDialogClickListener(this));
                break;
            // Any other status toasts a generic failure and keeps the screen open, so the user can
            // try again.
            default:
                Toast.makeText(this, getResources().getString(R.string.add_friend_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Left empty: the detailed and changed-status callbacks of FriendshipView are not used by this
     * screen.
     */
    @Override
    public void onAddFriendStatusDetail(TIMFriendStatus status, String identify) {

    }

    @Override
    public void onFriendStatusChanged(TIMFriendStatus status) {

    }


}
