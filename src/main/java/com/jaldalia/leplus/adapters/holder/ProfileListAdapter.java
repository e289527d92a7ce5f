/*
 * Shows ProfileSummary items in rows of the layout id given. bindProfile is static, so
 * FriendListAdapter fills its friend rows the same way.
 */
package com.jaldalia.leplus.adapters.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.ProfileSummary;

import java.util.List;

/**
 * Avatar, name and description of each profile, in the given row layout.
 */
public class ProfileListAdapter extends ArrayAdapter<ProfileSummary> {

    private int resourceId;

    public ProfileListAdapter(Context context, int resource, List<ProfileSummary> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        bindProfile(getContext(), convertView, getItem(position));
        return convertView;
    }

    /**
     * The row must contain profile_avatar, profile_name and profile_description.
     */
    static void bindProfile(Context context, View view, ProfileSummary profile) {
        ImageView avatar = (ImageView) view.findViewById(R.id.profile_avatar);
        // With no URL the local resource is shown; with one, that resource is the placeholder
        // while Picasso loads.
        if (TextUtils.isEmpty(profile.getAvatarUrl())) {
            avatar.setImageResource(profile.getAvatarRes());
        } else {
            Picasso.with(context).load(profile.getAvatarUrl()).placeholder(profile.getAvatarRes()).into(avatar);
        }
        ((TextView) view.findViewById(R.id.profile_name)).setText(profile.getName());
        TextView description = (TextView) view.findViewById(R.id.profile_description);
        description.setText(profile.getDescription());
        // The description line is hidden when null or empty, and shown again on a recycled row
        // whose profile has one.
        description.setVisibility(TextUtils.isEmpty(profile.getDescription()) ? View.GONE : View.VISIBLE);
    }
}
