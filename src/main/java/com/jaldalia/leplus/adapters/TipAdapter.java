/*
 * Lists tips in item_tip rows through BaseQuickAdapter, writing each tip's getConfName value into
 * tip_content. Each bind also logs that value at error level under the tag "Tip".
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Tip;

import java.util.List;

public class TipAdapter extends BaseQuickAdapter<Tip> {
    public TipAdapter(Context context, List<Tip> data) {
        super(R.layout.item_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item, int position) {
        Log.e("Tip", item.getConfName());
        helper.setText(R.id.tip_content, item.getConfName());
    }
}
