/*
 * Lists group join applications fetched once from the IM library and lets the user answer those
 * still waiting on them. isTodo decides both a row's status text and whether tapping it opens the
 * dialog. The tapped item is kept in pending, and the dialog's buttons call onClick, which sends
 * accept or refuse and marks the item handled by self on success.
 */
package com.jaldalia.leplus.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyHandledStatus;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.GroupFuture;
import com.jaldalia.leplus.model.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知：加群申请，群主点击未处理的申请同意或拒绝
 */
public class GroupManageMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

    /**
     * The adapter's backing list, changed in place and followed each time by notifyDataSetChanged.
     */
    List<GroupFuture> futures = new ArrayList<>();
    ArrayAdapter<GroupFuture> adapter;
    private GroupFuture pending;

    /**
     * An item is to-do only when it is unhandled and addressed to the logged-in user. For example,
     * an unhandled application addressed to another user shows as waiting instead.
     */
    private boolean isTodo(GroupFuture future) {
        return future.getType() == TIMGroupPendencyHandledStatus.NOT_HANDLED
                && future.getFutureItem().getToUser().equals(TIMManager.getInstance().getLoginUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_message);
        ((TextView) findViewById(R.id.title)).setText(R.string.group_manage);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        adapter = new ArrayAdapter<GroupFuture>(this, R.layout.listitem_manage_message, futures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.listitem_manage_message, parent, false);
                GroupFuture future = getItem(position);
                // The name line joins the applicant, the apply-for text and the group name looked
                // up in the local GroupInfo.
                TIMGroupPendencyItem item = future.getFutureItem();
                ((TextView) view.findViewById(R.id.name)).setText(item.getFromUser() + getString(R.string.group_summary_apply_for)
                        + GroupInfo.getInstance().getGroupName(item.getGroupId()));
                ((TextView) view.findViewById(R.id.message)).setText(item.getRequestMsg());
                ((TextView) view.findViewById(R.id.status)).setText(isTodo(future) ? R.string.chat_future_todo
                        : future.getType() == TIMGroupPendencyHandledStatus.NOT_HANDLED ? R.string.chat_future_wait : R.string.chat_future_handled);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // On error nothing is added, so the list stays empty and the empty view is shown.
        TIMGroupManager.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                for (TIMGroupPendencyItem item : items) {
                    futures.add(new GroupFuture(item));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pending = futures.get(position);
        // Only items that isTodo accepts open the dialog, and all other taps are ignored.
        if (!isTodo(pending)) return;
        new AlertDialog.Builder(this).setMessage(pending.getFutureItem().getFromUser() + getString(R.string.group_summary_apply_for)
                + GroupInfo.getInstance().getGroupName(pending.getFutureItem().getGroupId()))
                .setPositiveButton(R.string.chat_accept, this).setNegativeButton(R.string.chat_refuse, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Captured so the callback updates the item that was answered, not whatever pending holds
        // later.
        final GroupFuture future = pending;
        // One callback serves both answers: on success the item becomes handled by self either
        // way, and on failure it stays unchanged and a toast is shown.
        TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(GroupManageMessageActivity.this, getString(R.string.chat_future_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                future.setType(TIMGroupPendencyHandledStatus.HANDLED_BY_SELF);
                adapter.notifyDataSetChanged();
            }
        };
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Both accept and refuse send an empty message string along with the decision.
            future.getFutureItem().accept("", callBack);
        } else {
            future.getFutureItem().refuse("", callBack);
        }
    }
}
