/*
 * Lists the user's friend requests, both received and sent, fetched once from the IM library into
 * the list that backs the adapter. Each row shows a name, a message and a status chosen from the
 * request type. Tapping a received request stores it in pending and opens a dialog whose accept
 * and refuse buttons both call back into onClick. onClick sends the response and then updates the
 * list.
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

import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFutureFriendType;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友：收到和发出的好友请求，点击收到的请求同意或拒绝
 */
public class FriendshipManageMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

    /**
     * The adapter's backing list, changed in place and followed each time by notifyDataSetChanged.
     */
    List<FriendFuture> futures = new ArrayList<>();
    ArrayAdapter<FriendFuture> adapter;
    /**
     * The request the dialog belongs to. It is set on every row tap, including taps that open no
     * dialog.
     */
    private FriendFuture pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_message);
        ((TextView) findViewById(R.id.title)).setText(R.string.friendship_manage);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty));
        adapter = new ArrayAdapter<FriendFuture>(this, R.layout.listitem_manage_message, futures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.listitem_manage_message, parent, false);
                FriendFuture future = getItem(position);
                ((TextView) view.findViewById(R.id.name)).setText(future.getName());
                ((TextView) view.findViewById(R.id.message)).setText(future.getMessage());
                // Incoming pending requests show the to-do text, outgoing pending ones show the
                // waiting text, and any other type shows the done text.
                int status = future.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE ? R.string.chat_future_todo
                        : future.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE ? R.string.chat_future_wait : R.string.chat_future_done;
                ((TextView) view.findViewById(R.id.status)).setText(status);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // On error nothing is added, so the list stays empty and the empty view is shown.
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                for (TIMFriendFutureItem item : items) {
                    futures.add(new FriendFuture(item));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pending = futures.get(position);
        // Only received pending requests can be answered, so taps on sent or decided ones do
        // nothing more.
        if (pending.getType() != TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) return;
        new AlertDialog.Builder(this).setMessage(pending.getName() + getString(R.string.system_add_summary))
                .setPositiveButton(R.string.chat_accept, this).setNegativeButton(R.string.chat_refuse, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        // Copied to a final local so the callback acts on the request that was answered, even if
        // pending changes before the reply.
        final FriendFuture future = pending;
        // The positive button accepts, and any other button refuses.
        TIMFriendshipManager.getInstance().addFriendResponse(future.getIdentify(), which == DialogInterface.BUTTON_POSITIVE, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(FriendshipManageMessageActivity.this, getString(R.string.chat_future_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                // An accepted request stays in the list and is marked decided, while a refused one
                // is removed from it.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    future.setType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
                } else {
                    futures.remove(future);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
