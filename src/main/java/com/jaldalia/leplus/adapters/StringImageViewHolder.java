package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaldalia.leplus.R;

/**
 * Looks up the TextView once when the holder is created, so binding only has to set text.
 */
class StringImageViewHolder extends RecyclerView.ViewHolder {
    final StringImageAdapter adapter;

    TextView textView;

    public StringImageViewHolder(StringImageAdapter stringImageAdapter, View itemView) {
        super(itemView);
        this.adapter=stringImageAdapter;
        textView = (TextView) itemView.findViewById(R.id.textview);
    }
}
