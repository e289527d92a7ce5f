/*
 * Shows the avatars of a business's followers: BaseQuickAdapter inflates item_follow_avatar for
 * each item, and convert loads each follower's head picture URL into the round image view.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

public class FollowListAdapter extends BaseQuickAdapter<Bussiness.FollowListBean> {
    public FollowListAdapter(Context context, List<Bussiness.FollowListBean> data) {
        super(R.layout.item_follow_avatar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bussiness.FollowListBean item, int position) {
        // The cast needs the avatar view in item_follow_avatar to be a CircleImageView, or binding
        // throws ClassCastException.
        Picasso.with(mContext).load(item.getHeadPicUrl()).into((CircleImageView) helper.getView(R.id.avatar));
    }
}
