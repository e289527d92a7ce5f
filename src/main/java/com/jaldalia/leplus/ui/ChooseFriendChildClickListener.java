/*
 * Hands the friend tapped in the grouped list to the activity's checkSelected, then redraws the
 * list.
 */
package com.jaldalia.leplus.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.jaldalia.leplus.model.FriendProfile;
import com.jaldalia.leplus.model.FriendshipInfo;

import java.util.List;
import java.util.Map;

class ChooseFriendChildClickListener implements ExpandableListView.OnChildClickListener {

    final ChooseFriendActivity activity;
    final Map groupChildren;

    ChooseFriendChildClickListener(ChooseFriendActivity activity, Map groupChildren) {
        this.activity = activity;
        this.groupChildren = groupChildren;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group key at groupPosition in FriendshipInfo's groups selects a list in
        // groupChildren, which childPosition then indexes. Both must follow the adapter's order,
        // or a different friend is picked.
        FriendProfile c = (FriendProfile) ((List) this.groupChildren.get(FriendshipInfo.getInstance().getGroups().get(groupPosition))).get(childPosition);
        activity.checkSelected(c);
        activity.adapter.notifyDataSetChanged();
        return false;
    }
}
