/*
 * Passes the friend tapped in the grouped contact list to that friend's own onClick, with the
 * fragment's activity as the context.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.FriendshipInfo;

import java.util.List;
import java.util.Map;

class ContactChildClickListener implements ExpandableListView.OnChildClickListener {

    final ContactFragment fragment;
    final Map groupChildren;

    ContactChildClickListener(ContactFragment fragment, Map groupChildren) {
        this.fragment = fragment;
        this.groupChildren = groupChildren;
    }

    @Override
    public boolean onChildClick(ExpandableListView gr, View v, int groupPosition, int childPosition, long index) {
        // The group key at groupPosition in FriendshipInfo's groups selects a child list in
        // groupChildren, which childPosition then indexes.
        FriendProfile data = (FriendProfile) ((List) groupChildren.get(
                FriendshipInfo.getInstance().getGroups().get(groupPosition))).get(childPosition);
        data.onClick(fragment.getActivity());
        // Returning false leaves the click unconsumed.
        return false;
    }
}
