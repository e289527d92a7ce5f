/*
 * Builds the conversation list from the IM library's local conversations. When requests exist, it
 * also adds one friend-request row and one group-notice row, and keeps the whole list sorted
 * newest first. refresh clears the shared list and starts several asynchronous requests; each
 * callback fills in or appends to the same list and calls show, which re-sorts and notifies the
 * adapter, so rows fill in as the answers arrive. It refreshes on resume, when shown again after
 * being hidden, and whenever the message, friendship or group observables fire.
 */
package com.jaldalia.leplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFutureFriendType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyItem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Conversation;
import com.jaldalia.leplus.model.FriendshipConversation;
import com.jaldalia.leplus.model.GroupManageConversation;
import com.jaldalia.leplus.model.NormalConversation;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.presentation.event.FriendshipEvent;
import com.jaldalia.leplus.presentation.event.GroupEvent;
import com.jaldalia.leplus.ui.activity.OrderMessageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表：单聊、群聊、好友申请和群通知，新消息和好友变化时刷新；右上角打开支付消息
 */
public class ConversationFragment extends Fragment implements Observer, AdapterView.OnItemClickListener, View.OnClickListener, Comparator<Conversation> {
    /**
     * The adapter holds this same list, so every refresh clears and refills it in place and never
     * replaces it.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call, while the three observers are registered on
        // every call and removed in onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
            ((TextView) rootView.findViewById(R.id.title_text)).setText(R.string.home_conversation_tab);
            TextView orderMessageView = (TextView) rootView.findViewById(R.id.title_right);
            orderMessageView.setText(R.string.conversation_order_message);
            orderMessageView.setVisibility(View.VISIBLE);
            orderMessageView.setOnClickListener(this);
            ListView listView = (ListView) rootView.findViewById(R.id.conversation_list);
            adapter = new ConversationAdapter(getActivity(), conversations);
            listView.setAdapter(adapter);
            listView.setEmptyView(rootView.findViewById(R.id.conversation_empty));
            listView.setOnItemClickListener(this);
        }
        MessageEvent.getInstance().addObserver(this);
        FriendshipEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageEvent.getInstance().deleteObserver(this);
        FriendshipEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    void refresh() {
        conversations.clear();
        // Maps each C2C peer identifier to its conversation, so the profile answer below can be
        // matched back to the right row.
        final Map<String, NormalConversation> chats = new HashMap<>();
        for (TIMConversation item : TIMManager.getInstance().getConversationList()) {
            final NormalConversation conversation = new NormalConversation(item);
            conversations.add(conversation);
            if (item.getType() == TIMConversationType.C2C) {
                chats.put(item.getPeer(), conversation);
            }
            // Fetches only the newest message of each conversation. An empty answer leaves the
            // last message unset, but show still runs to re-sort the list.
            item.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (!messages.isEmpty()) {
                        conversation.setLastMessage(messages.get(0));
                    }
                    show();
                }
            });
        }
        // Profiles are requested only for the C2C peers collected above, so group conversations
        // get none.
        TIMFriendshipManager.getInstance().getFriendsProfile(new ArrayList<>(chats.keySet()), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                for (TIMUserProfile profile : profiles) {
                    chats.get(profile.getIdentifier()).setProfile(profile);
                }
                show();
            }
        });
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                // With no pending friend items, no friend-request row is added.
                if (items.isEmpty()) {
                    return;
                }
                // The first item stands for the whole row, and the unread count counts only
                // incoming requests; for example, two incoming items and one outgoing item give 2.
                FriendshipConversation conversation = new FriendshipConversation(items.get(0));
                long unread = 0;
                for (TIMFriendFutureItem item : items) {
                    if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                        unread++;
                    }
                }
                conversation.setUnreadCount(unread);
                conversations.add(conversation);
                show();
            }
        });
        TIMGroupManager.getInstance().getGroupPendencyList(new TIMValueCallBack<List<TIMGroupPendencyItem>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupPendencyItem> items) {
                if (items.isEmpty()) {
                    return;
                }
                GroupManageConversation conversation = new GroupManageConversation(items.get(0));
                // The unread count comes from the group manager, not from the size of this list.
                conversation.setUnreadCount(TIMGroupManager.getInstance().getGroupPendencyUnread());
                conversations.add(conversation);
                show();
            }
        });
        // Shows the normal conversations right away, before any of the callbacks answer.
        show();
    }

    private void show() {
        Collections.sort(conversations, this);
        // The adapter exists only after onCreateView, so before then the list is sorted but no
        // notify is sent.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int compare(Conversation a, Conversation b) {
        // The arguments are swapped to sort newest first: for times a=200 and b=100 it returns
        // Long.compare(100, 200) = -1, so a comes first, and rows with time 0 go to the end.
        return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position equals the list index because the adapter is backed by this same list.
        conversations.get(position).navToDetail(getActivity());
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), OrderMessageActivity.class));
    }
}
