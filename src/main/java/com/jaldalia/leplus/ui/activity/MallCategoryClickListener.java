/*
 * Handles a tap on a mall category. It records the category as selectedPos and highlights it in
 * the category adapter. It styles the header, binding it on the first tap only. It greys the
 * tapped row's bottom bar, shows its footer and lists that category's goods.
 */
package com.jaldalia.leplus.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.OnCategoryClickListener;
import com.jaldalia.leplus.model.Goods;

class MallCategoryClickListener implements OnCategoryClickListener {
    final MallActivity activity;

    MallCategoryClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedPos = position;
        activity.categoryAdapter.setSelectedPosition(position);
        Goods category = activity.categoryAdapter.getItemAt(position);
        // bindHeader runs only on the first selection; firstCategorySelection is cleared below.
        if (activity.firstCategorySelection) {
            activity.bindHeader();
        }

        activity.styleHeader();
        activity.firstCategorySelection = false;
        // bottomBar and headerView are replaced by the tapped row's views; the previously tapped
        // row's bar is not touched here.
        activity.bottomBar = (LinearLayout) view.findViewById(R.id.item_categories_bottomBar);
        activity.headerView = activity.bottomBar.findViewById(R.id.view_footer);
        activity.bottomBar.setBackgroundColor(Color.parseColor("#EEEEEE"));
        activity.headerView.setVisibility(View.VISIBLE);
        activity.showGoodsDetails(category.getGoodsList());
    }
}
