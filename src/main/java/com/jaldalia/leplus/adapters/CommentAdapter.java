/*
 * ListView adapter for business comments. Each row shows the avatar, text, author and time, a
 * horizontal strip of the comment's pictures and a vertical list of its replies. A tap on a
 * picture goes through CommentImageClickListener back to openImagePager, which starts
 * ImagePagerActivity on the tapped image.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Comment;
import com.jaldalia.leplus.ui.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    List<Comment> comments;
    Context context;

    public CommentAdapter(List<Comment> comments, Context context){
        this.comments = comments;
        this.context = context;
    }

    /**
     * Copies the URLs into an ArrayList so that putExtra takes the Serializable overload. The
     * activity receives the list under "image_urls" and the tapped index under "image_index".
     */
    protected void openImagePager(int position, List<String> dataList){
        ArrayList<String> uList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++){
            uList.add(dataList.get(i));
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", uList);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index the list directly.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;
        // A row is inflated once and then reused. The holder is kept in the view's tag, so a
        // recycled view skips the findViewById lookups.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_business_comment, viewGroup, false);
            holder = new CommentViewHolder(this, view);
            view.setTag(holder);
        }else {
            holder = (CommentViewHolder)view.getTag();
        }

        Picasso.with(context).load(comments.get(i).getHeadPicUrl()).into(holder.avatar);
        holder.content.setText(comments.get(i).getContent());
        holder.accountName.setText(comments.get(i).getAccountName());
        holder.createTime.setText(comments.get(i).getCreateTime());


        // The picture strip and the reply list get a new layout manager and adapter on every bind,
        // recycled rows included, so a recycled row shows only the current comment's pictures and
        // replies.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.pictures.setLayoutManager(layoutManager);
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(comments.get(i).getPicture(), holder.pictures);
        thumbnailAdapter.setOnRecyclerViewItemClickListener(new CommentImageClickListener(this, thumbnailAdapter));
        holder.pictures.setAdapter(thumbnailAdapter);


        holder.replies.setLayoutManager(new LinearLayoutManager(context));
        ReplyAdapter replyAdapter = new ReplyAdapter(comments.get(i).getReplyList());
        holder.replies.setAdapter(replyAdapter);

        return view;
    }
}
