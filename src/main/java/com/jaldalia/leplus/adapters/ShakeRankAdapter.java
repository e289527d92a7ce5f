/*
 * Binds shake ranking entries to shake_rank_item rows: the rank with a trailing dot, the name, the
 * phone in parentheses and the shake count.
 */
package com.jaldalia.leplus.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.ShakeRank;

import java.util.List;

public class ShakeRankAdapter extends BaseQuickAdapter<ShakeRank> {
    public ShakeRankAdapter(List<ShakeRank> data) {
        super(R.layout.shake_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShakeRank item, int position) {
        // Names longer than five characters are cut to the first three plus "...", so "abcdefg"
        // shows as "abc..."; names of five or fewer characters show whole.
        helper.setText(R.id.record_index, item.getRank() + ".").setText(R.id.record_name, item.getAccountName().length() > 5 ? item.getAccountName().substring(0, 3) + "..." : item.getAccountName()).setText(R.id.record_tel, "(" + item.getPhone() + ")").setText(R.id.record_num, "" + item.getShakeTimes());
    }
}
