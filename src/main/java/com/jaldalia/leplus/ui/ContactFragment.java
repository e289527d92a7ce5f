/*
 * Shows the friend list grouped by friend group in an expandable list. The list is rebuilt from
 * the shared FriendshipInfo each time the view is created and whenever the FriendshipEvent
 * observable reports a change. The root view and the drop-down menu are built once and reused when
 * the view is created again. Each of the menu's four entries gets a listener holding this
 * fragment, and launchPopMenu shows the menu under the title's right-hand text.
 */
package com.jaldalia.leplus.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.holder.FriendListAdapter;
import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.presentation.event.FriendshipEvent;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 通讯录：按分组列出好友，右上角菜单查找好友、查找群组、管理分组和好友请求
 */
public class ContactFragment extends Fragment implements Observer {
    private View rootView;
    private TextView moreView;
    private ExpandableListView friendList;
    /**
     * Package-visible so the menu listeners can dismiss it after they act.
     */
    PopupWindow popMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call, and later calls return the same root, so the
        // list, the menu and their listeners are kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contact, container, false);
            ((TextView) rootView.findViewById(R.id.title_text)).setText(R.string.home_contact_tab);
            moreView = (TextView) rootView.findViewById(R.id.title_right);
            moreView.setText(R.string.contact_more);
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(new ContactActionClickListener(this));
            friendList = (ExpandableListView) rootView.findViewById(R.id.contact_list);

            View menu = inflater.inflate(R.layout.contact_menu, null);
            menu.findViewById(R.id.contact_search_friend).setOnClickListener(new ContactSearchFriendClickListener(this));
            menu.findViewById(R.id.contact_search_group).setOnClickListener(new SearchGroupClickListener(this));
            menu.findViewById(R.id.contact_manage_group).setOnClickListener(new ManageFriendGroupClickListener(this));
            menu.findViewById(R.id.contact_friend_request).setOnClickListener(new FriendRequestMenuClickListener(this));
            popMenu = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so the focusable popup can be dismissed by touching
            // outside it.
            popMenu.setBackgroundDrawable(new ColorDrawable());
        }
        // Registered on every view creation and removed in onDestroyView, so a destroyed view no
        // longer receives refreshes.
        FriendshipEvent.getInstance().addObserver(this);
        refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FriendshipEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    private void refresh() {
        List<String> groups = FriendshipInfo.getInstance().getGroups();
        Map<String, List<FriendProfile>> friends = FriendshipInfo.getInstance().getFriends();
        // A new adapter and child listener are made on every refresh because the groups and friend
        // map are fetched afresh; the listener gets the same map so clicks resolve against the
        // data shown.
        friendList.setAdapter(new FriendListAdapter(getActivity(), groups, friends, false));
        friendList.setOnChildClickListener(new ContactChildClickListener(this, friends));
        // Every group is expanded after the adapter is set, since a new adapter starts collapsed;
        // with no groups the loop does nothing.
        for (int i = 0; i < groups.size(); i++) {
            friendList.expandGroup(i);
        }
    }

    void launchPopMenu() {
        popMenu.showAsDropDown(moreView);
    }
}
