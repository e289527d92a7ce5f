package com.jaldalia.leplus.adapters;

import com.chad.library.adapter.base.e;
import com.chad.library.adapter.base.p;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Comment.ReplyListBean;

import java.util.List;

/**
 * One row per reply, showing only the account name and the content text.
 */
public class ReplyAdapter extends e<ReplyListBean> {
    public ReplyAdapter(List<ReplyListBean> data) {
        super(R.layout.reply_list_item, data);
    }

    @Override
    protected void a(p helper, ReplyListBean item, int position) {
        helper.a(R.id.accountName, item.getAccountName());
        helper.a(R.id.content, item.getContent());
    }
}
