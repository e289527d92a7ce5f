/*
 * Feeds an ExpandableListView from a list of group names and a map from each name to its friends.
 * Groups appear in list order, and a name missing from the map shows as an empty group. Group rows
 * use the platform's simple_expandable_list_item_1 with a count. Friend rows use listitem_profile,
 * filled by ProfileListAdapter.bindProfile plus a check box.
 */
package com.jaldalia.leplus.adapters.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendProfile;

import java.util.List;
import java.util.Map;

/**
 * Friends under their groups. With selectable on, each friend shows a check box that follows
 * FriendProfile.isSelected().
 */
public class FriendListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groups;
    private Map<String, List<FriendProfile>> friends;
    private boolean selectable;

    public FriendListAdapter(Context context, List<String> groups, Map<String, List<FriendProfile>> friends, boolean selectable) {
        this.context = context;
        this.groups = groups;
        this.friends = friends;
        this.selectable = selectable;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no map entry counts as 0 children instead of failing.
        List<FriendProfile> list = friends.get(groups.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this has no null check; it is only asked for positions below
        // that count, which is 0 for such a group.
        return friends.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        // An empty name shows as the default_group string; e.g. "" with 3 friends shows that
        // string followed by " (3)".
        String name = groups.get(groupPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                (TextUtils.isEmpty(name) ? context.getString(R.string.default_group) : name) + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_profile, parent, false);
        }
        FriendProfile profile = (FriendProfile) getChild(groupPosition, childPosition);
        // bindProfile fills the avatar, name and description; the check box is set here because
        // only this list has one.
        ProfileListAdapter.bindProfile(context, convertView, profile);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.profile_check);
        check.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Set on every bind, because a recycled row still shows the previous friend's check state.
        check.setChecked(profile.isSelected());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every friend row can be clicked, whether or not selectable is on.
        return true;
    }
}
