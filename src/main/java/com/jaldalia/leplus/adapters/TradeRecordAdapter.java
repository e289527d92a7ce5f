/*
 * Lists trade records in item_trade_record rows through BaseQuickAdapter. convert chains setText
 * calls to fill the title, amount and creation time straight from each record's getters.
 */
package com.jaldalia.leplus.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.TradeRecord;

import java.util.List;

public class TradeRecordAdapter extends BaseQuickAdapter<TradeRecord> {
    public TradeRecordAdapter(List<TradeRecord> data) {
        super(R.layout.item_trade_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeRecord item, int position) {
        helper.setText(R.id.title, item.getContent())
              .setText(R.id.amount, item.getAmount())
              .setText(R.id.create_time, item.getCreateTime());
    }
}
