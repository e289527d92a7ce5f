/*
 * Screen listing the friend groups and letting the user add or delete one. onCreate copies the
 * group names from the FriendshipInfo singleton into groups and binds that list to a
 * GroupListAdapter that also receives this activity. Deletion goes through onDeleteGroup, which
 * builds a confirmation message around the group's name and shows a NotifyDialog whose callback
 * carries the position. The add-group area opens a dialog whose confirm and cancel listeners both
 * hold this activity, and the confirm listener also gets the name field.
 */
package com.jaldalia.leplus.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.GroupListAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.ui.customview.NotifyDialog;

import java.util.ArrayList;
import java.util.List;

public class ManageFriendGroupActivity extends BaseActivity implements View.OnClickListener {

    final String TAG = ManageFriendGroupActivity.class.getSimpleName();
    private ListView groupListView;
    private LinearLayout addGroupButton;
    GroupListAdapter groupAdapter;
    /**
     * The adapter is built on this same list object, so a position passed to onDeleteGroup indexes
     * the same entry the row shows.
     */
    List<String> groups = new ArrayList<String>();
    Dialog dialog;

    /**
     * position must be a valid index into groups, otherwise get throws IndexOutOfBoundsException.
     * The message is the first string resource, then the group name, then the second resource.
     */
    private void confirmDeleteGroup(int position) {
        NotifyDialog deleteDlg = new NotifyDialog();
        String content = getString(R.string.group_delete_dialog_confirm_1) + groups.get(position) + getString(R.string.group_delete_dialog_confirm_2);
        deleteDlg.showMessage(content, getSupportFragmentManager(), new DeleteGroupCallback(this, position));
    }

    private void showAddGroupDialog() {
        // Each call builds a fresh Dialog and overwrites the field, so it refers only to the most
        // recently opened add dialog.
        dialog = new Dialog(this, R.style.NoticeDialog);
        dialog.setContentView(R.layout.layout_addgroup);

        final TextView confirmButton = (TextView) dialog.findViewById(R.id.confirm);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel);
        final EditText nameEdit = (EditText) dialog.findViewById(R.id.setting_name_et);

        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmAddGroupListener(this, nameEdit));

        // Places the dialog at the top of the screen; the layout attributes are read and written
        // back unchanged.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Public entry that takes a list position and only forwards it to the private confirmation
     * step.
     */
    public void onDeleteGroup(int position) {
        confirmDeleteGroup(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_group:
                showAddGroupDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        groupListView = (ListView)findViewById(R.id.group_listview);
        addGroupButton = (LinearLayout)findViewById(R.id.add_group);
        addGroupButton.setOnClickListener(this);

        // 加载分组数据
        groups.addAll(FriendshipInfo.getInstance().getGroups());

        groupAdapter = new GroupListAdapter(this, groups, this);
        groupListView.setAdapter(groupAdapter);

    }
}
