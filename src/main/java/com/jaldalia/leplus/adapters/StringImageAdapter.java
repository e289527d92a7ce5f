package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.leplus.R;

import java.util.ArrayList;

public class StringImageAdapter extends RecyclerView.Adapter {

    private ArrayList<String> images;
    private Context context;

    public StringImageAdapter(ArrayList<String> data, Context context) {
        this.images = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and images.get is never reached.
        return images == null ? 0 : images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item, parent, false);
        return new StringImageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes StringImageViewHolder
        // instances.
        StringImageViewHolder imageViewHolder = (StringImageViewHolder) holder;
        imageViewHolder.textView.setText(images.get(position));
    }
}
