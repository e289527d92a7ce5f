package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Order;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<Order.GoodsBean> {
    Context context;
    int[] checkedStates;

    public GoodsAdapter(List<Order.GoodsBean> goodsList, Context context) {
        super(R.layout.item_exchange_goods,goodsList);
        this.context=context;
        // The array is sized to the list at construction and every entry starts at 1, so all goods
        // begin checked. Positions added to the list later have no entry.
        checkedStates=new int[goodsList.size()];
        for (int i = 0; i < goodsList.size(); i++) {
            checkedStates[i]=1;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.GoodsBean item, int position) {
        helper.setText(R.id.goodsName,item.getGoodsName());
        // A reused row shows this item's state, set before the listener so it is not recorded again
        ((RadioButton) helper.getView(R.id.goodsCheckbox)).setOnCheckedChangeListener(null);
        ((RadioButton) helper.getView(R.id.goodsCheckbox)).setChecked(checkedStates[position] == 1);

        ((RadioButton) helper.getView(R.id.goodsCheckbox)).setOnCheckedChangeListener(new GoodsCheckedListener(this,position));
    }

    /**
     * Returns the array itself, not a copy, so callers see any later changes made by the
     * listeners.
     */
    public int[] getCheckedStates() {

        return checkedStates;
    }

    public int getCheckedState(int position) {
        return checkedStates[position];
    }
}
