/*
 * Shows the user's gifts in a paged, pull-to-refresh list with a header that holds the avatar and
 * a gift count, and a footer for the server's end message. onCreate inflates the header and
 * footer, then calls loadGifts, whose PagerObjectGift builder sends the account id with a page
 * size of 10 and reports back through the three GiftDataCallback methods. onDataLoaded creates
 * giftAdapter, so it must run before the other two callbacks, which reuse that adapter.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GiftMultiTypeAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.GiftDataCallback;
import com.jaldalia.leplus.httpupdate.PagerObjectGift;
import com.jaldalia.leplus.model.BaseRespObject;
import com.jaldalia.leplus.model.Gift;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

public class MeGiftActivity extends BaseActivity implements
        GiftDataCallback<Gift> {

    private RecyclerView giftList;
    private MaterialRefreshLayout refreshLayout;
    private View footerView;
    private Context context = this;
    private View headerView;
    private GiftMultiTypeAdapter giftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_gift_activity);
        giftList = (RecyclerView) findViewById(R.id.gift_list);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        // Inflated without a parent, so its layout params are set by hand to fill the width.
        headerView = getLayoutInflater().inflate(R.layout.gift_payinfo, null);
        headerView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView head = (CircleImageView) headerView.findViewById(R.id.head_pic);
        Picasso.with(context).load(UserInfo.getInstance().getHeadPicUrl()).into(head);

        headerView.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        // Inflated against the list's parent with attach false, so it gets matching layout params
        // without being added there.
        footerView = getLayoutInflater().inflate(R.layout.pagerarray_footer_layout, (ViewGroup) giftList.getParent(), false);

        loadGifts();
    }

    public void loadGifts() {
        PagerObjectGift.newBuilder().url("http://api.mallapp.example/api/v1/PersonalCenter/MyGift")
                .addParam("AccountId", UserInfo.getInstance().getId())
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(10)
                .setRefreshLayout(refreshLayout)
                .setResponseType(this, new GiftResponseType(this).getType())
                .request();
    }

    @Override
    public void onDataLoaded(List<Gift> data, BaseRespObject<Gift> baseRespObject) {
        ((TextView) headerView.findViewById(R.id.gift_num)).setText(Integer.toString(baseRespObject.getData() == null ? 0 : baseRespObject.getData().getLeCount()));
        giftAdapter = new GiftMultiTypeAdapter(this, data);
        giftAdapter.addHeaderView(headerView);
        giftAdapter.addFooterView(footerView);
        giftList.setAdapter(giftAdapter);
        giftList.setLayoutManager(new LinearLayoutManager(this));
        giftList.setItemAnimator(new DefaultItemAnimator());
        // State -1 puts the server message into the footer and forces the count to 0.
        if (baseRespObject.getState() == -1) {
            TextView  textView = (TextView) footerView.findViewById(R.id.tv_noMoreData);
            textView.setText(baseRespObject.getMessage());
            Log.e("baseRespObject", "  message:" + baseRespObject.getMessage());
            ((TextView) headerView.findViewById(R.id.gift_num)).setText("0");
        }
    }

    @Override
    public void onDataLoadedWithFlag(List<Gift> data, BaseRespObject<Gift> baseRespObject, boolean hasMoreData) {
        if (hasMoreData) {
            // Appends the page and scrolls to the end of the list; when there is no more data, the
            // page is ignored.
            giftAdapter.getData().addAll(data);
            giftAdapter.notifyDataSetChanged();
            giftList.scrollToPosition(giftAdapter.getData().size());
            Log.e("hasMoreDataLoadMore", "true  hasMoreData:"+hasMoreData);

        } else {
            Log.e("hasMoreDataLoadMore", "false  hasMoreData:"+hasMoreData);
        }
    }

    @Override
    public void onDataAppended(List<Gift> data, BaseRespObject<Gift> baseRespObject) {
        // Replaces the whole list with the given data and scrolls back to the top.
        giftAdapter.getData().clear();
        giftAdapter.setNewData(data);
        giftList.scrollToPosition(0);
    }
}
