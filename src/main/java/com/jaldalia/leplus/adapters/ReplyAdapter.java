/*
 * Binds comment replies to reply_list_item rows, setting the replier's account name and the reply
 * content for each item the quick-adapter library asks for.
 */
package com.jaldalia.leplus.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Comment.ReplyListBean;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyListBean> {
    public ReplyAdapter(List<ReplyListBean> data) {
        super(R.layout.reply_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyListBean item, int position) {
        helper.setText(R.id.accountName, item.getAccountName());
        helper.setText(R.id.content, item.getContent());
    }
}
