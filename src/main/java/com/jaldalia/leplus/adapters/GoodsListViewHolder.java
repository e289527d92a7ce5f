package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;

/**
 * Views of one category row. container and selectedMark show whether the row is the selected one,
 * while icon and name are set for every row.
 */
class GoodsListViewHolder extends RecyclerView.ViewHolder {
    final GoodsListAdapter adapter;

    LinearLayout container;

    View selectedMark;

    ImageView icon;

    TextView name;

    public GoodsListViewHolder(GoodsListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = (LinearLayout) itemView.findViewById(R.id.item_categories_bottomBar);
        this.selectedMark = itemView.findViewById(R.id.view_footer);
        this.icon = (ImageView) itemView.findViewById(R.id.category_icon);
        this.name = (TextView) itemView.findViewById(R.id.category_name);
    }
}
