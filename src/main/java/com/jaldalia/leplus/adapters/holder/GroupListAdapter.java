/*
 * Lists group names in listitem_group rows and passes delete taps, by position, to
 * ManageFriendGroupActivity.onDeleteGroup. The adapter itself is the one click listener for every
 * row. Each delete button carries its row's position as its tag.
 */
package com.jaldalia.leplus.adapters.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.ManageFriendGroupActivity;

import java.util.List;

/**
 * Friend group names, each with a delete button that asks the activity to delete it. The default
 * group ("") cannot be deleted.
 */
public class GroupListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<String> groups;
    private ManageFriendGroupActivity activity;

    public GroupListAdapter(Context context, List<String> groups, ManageFriendGroupActivity activity) {
        this.context = context;
        this.groups = groups;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_group, parent, false);
        }
        // An empty name is shown as the default_group string.
        String name = groups.get(position);
        ((TextView) convertView.findViewById(R.id.group_name)).setText(
                TextUtils.isEmpty(name) ? context.getString(R.string.default_group) : name);
        View delete = convertView.findViewById(R.id.group_delete);
        delete.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        // The tag is reset on every bind, so a recycled row reports its current position, not the
        // one it was first made for.
        delete.setTag(position);
        delete.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored by getView; it is a position in the groups list as it
        // stood at the last bind.
        activity.onDeleteGroup((Integer) v.getTag());
    }
}
