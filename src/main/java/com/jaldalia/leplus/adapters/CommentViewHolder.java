/*
 * Caches the views of one comment row, found once by id in the constructor, so that
 * CommentAdapter.getView can refill them on reuse without new lookups. pictures and replies are
 * nested RecyclerViews, and the owning adapter sets their layout manager and adapter on each bind.
 */
package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;

class CommentViewHolder extends BaseViewHolder {

    final CommentAdapter adapter;

    ImageView avatar;
    TextView content;
    TextView accountName;
    TextView createTime;
    RecyclerView pictures;
    RecyclerView replies;

    protected CommentViewHolder(CommentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.avatar = (ImageView)view.findViewById(R.id.comment_avatar);
        this.content = (TextView)view.findViewById(R.id.content);
        this.accountName = (TextView)view.findViewById(R.id.account_name);
        this.createTime = (TextView)view.findViewById(R.id.comment_time);
        this.pictures = (RecyclerView)view.findViewById(R.id.pictures);
        this.replies = (RecyclerView)view.findViewById(R.id.replies);
    }
}
