/*
 * Adapts Message objects to rows of the layout id given to the constructor, which must contain
 * every id ChatViewHolder looks up.
 */
package com.jaldalia.leplus.adapters.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jaldalia.leplus.model.Message;

import java.util.List;

/**
 * Chat rows: each Message draws itself into the row's ChatViewHolder.
 */
public class MessageAdapter extends ArrayAdapter<Message> {

    private int resourceId;

    public MessageAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        // A new row gets its holder built once and stored as the tag; a recycled row reuses it, so
        // each row view is searched only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ChatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // The message does all the binding; this adapter chooses no layout or visibility itself.
        getItem(position).showMessage(holder, getContext());
        return convertView;
    }
}
