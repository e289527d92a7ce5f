/*
 * Fills each item_comment row from a Comment: the avatar through Picasso, then the name, time and
 * text, then a thumbnail strip and a reply list. A thumbnail tap goes through
 * MoreCommentImageClickListener back to openImagePager. That method starts ImagePagerActivity with
 * the comment's picture list and the tapped index.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Comment;
import com.jaldalia.leplus.ui.activity.ImagePagerActivity;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each Comment to item_comment, with a horizontal strip of its pictures and a nested list of
 * its replies.
 */
public class MoreCommentAdapter extends BaseQuickAdapter<Comment> {


    /**
     * context is not stored; the base adapter's mContext is what Picasso, the layout managers and
     * the pager Intent use.
     */
    public MoreCommentAdapter(Context context, List<Comment> data) {
        super(R.layout.item_comment, data);
    }

    /**
     * Copies the images into an ArrayList so they go into the Intent as one extra. The pager opens
     * at the index passed as position.
     */
    protected void openImagePager(int position, List<String> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            urls.add(images.get(i));
        }

        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // ImagePagerActivity gets the list and start index under these two keys; renaming a key
        // here means renaming it where the extras are read.
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item, int position) {

        // Picasso loads the avatar into the circular view asynchronously, so the row is bound
        // before the picture arrives.
        Picasso.with(mContext).load(item.getHeadPicUrl()).into((CircleImageView)helper.getView(R.id.commentAvatar));
        // The setText calls are chained because each one returns the holder.
        helper.setText(R.id.nickName,item.getAccountName()).setText(R.id.commentTime,item.getCreateTime()).setText(R.id.commentMsg,item.getContent());

        // 评论图片
        RecyclerView images=(RecyclerView) helper.getView(R.id.commentImageList);
        // A new horizontal LinearLayoutManager is set on every bind, replacing the one left from
        // the row's previous comment.
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        images.setLayoutManager(linearLayoutManager1);
        // A new thumbnail adapter and click listener are made on every bind. This way a recycled
        // row shows and opens only this comment's pictures.
        ThumbnailAdapter thumbnailAdapter=new ThumbnailAdapter(item.getPicture(),images);
        thumbnailAdapter.setOnRecyclerViewItemClickListener(new MoreCommentImageClickListener(this,thumbnailAdapter));
        images.setAdapter(thumbnailAdapter);

        RecyclerView replyRecyclerView=(RecyclerView) helper.getView(R.id.replyView);
        // The default orientation is vertical, so replies stack one per row under the comment.
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The reply list also gets a fresh adapter per bind, for the same reason.
        replyRecyclerView.setAdapter(new ReplyAdapter(item.getReplyList()));
        Log.e("id",""+item.getAccountId());
    }
}
