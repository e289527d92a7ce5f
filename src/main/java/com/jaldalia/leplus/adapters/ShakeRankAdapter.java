package com.jaldalia.leplus.adapters;

import com.chad.library.adapter.base.e;
import com.chad.library.adapter.base.p;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.ShakeRank;

import java.util.List;

public class ShakeRankAdapter extends e<ShakeRank> {
    public ShakeRankAdapter(List<ShakeRank> data) {
        super(R.layout.shake_rank_item, data);
    }

    @Override
    protected void a(p helper, ShakeRank item, int position) {
        // A name of six or more characters shows its first three characters followed by "...".
        // Names of five or fewer are shown whole.
        helper.a(R.id.record_index, item.getRank() + ".").a(R.id.record_name, item.getAccountName().length() > 5 ? item.getAccountName().substring(0, 3) + "..." : item.getAccountName()).a(R.id.record_tel, "(" + item.getPhone() + ")").a(R.id.record_num, "" + item.getShakeTimes());
    }
}
