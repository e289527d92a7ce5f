/*
 * Shows the current user's transaction records as a paged list that can be refreshed. onCreate
 * finds the list and the refresh layout, inflates an empty view and calls loadRecords, which sets
 * up a PagerArray request for 10 records per page with this activity as the PagerCallback.
 * onLoaded builds the adapter, onRefreshed replaces its data and onLoadedMore appends to it, so
 * the last two rely on onLoaded having run first.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.TradeRecordAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.TradeRecord;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class WalletTradeRecordActivity extends BaseActivity
        implements View.OnClickListener, PagerCallback<TradeRecord> {

    private static final String TAG = "WalletTradeRecordActivity";

    private Context context = this;
    private RecyclerView recordList;
    private TradeRecordAdapter adapter;
    private HttpManager httpClient = HttpManager.getInstance();
    private List<TradeRecord> records = new ArrayList<>();
    private MaterialRefreshLayout refreshLayout;
    /**
     * Empty view that the adapter shows when there are no records; when a load reports state -1,
     * its text is replaced with the server's message.
     */
    private View emptyView;

    @Override
    public void onLoaded(List<TradeRecord> list, BaseRespArray<TradeRecord> resp) {
        // Each call makes a new adapter, attaches the empty view and sets the layout manager and
        // item animator. The list therefore has no adapter until the first load arrives.
        adapter = new TradeRecordAdapter(list);
        adapter.setEmptyView(emptyView);
        recordList.setAdapter(adapter);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setItemAnimator(new DefaultItemAnimator());
        // State -1 puts the response message into the empty view, so the server's text appears in
        // place of the default empty text.
        if (resp.getState() == -1) {
            TextView textView = (TextView) emptyView.findViewById(R.id.common_pager_empty_tv);
            textView.setText(resp.getMessage());
        }
    }

    @Override
    public void onLoadedMore(List<TradeRecord> toAppend, BaseRespArray<TradeRecord> resp, boolean hasMoreData) {

        // Records are appended only when hasMoreData is true; otherwise the call only writes a log
        // line.
        if (hasMoreData) {
            adapter.getData().addAll(toAppend);
            adapter.notifyDataSetChanged();
            // The list scrolls to the position equal to the new size to bring its end into view.
            recordList.scrollToPosition(adapter.getData().size());
            Log.e("hasMoreDataLoadMore", "true " + " hasMoreData:" + hasMoreData);

        } else {
            Log.e("hasMoreDataLoadMore", "false " + " hasMoreData:" + hasMoreData);
        }
    }

    @Override
    public void onRefreshed(List<TradeRecord> all, BaseRespArray<TradeRecord> resp) {
        // A refresh swaps in the whole new list and scrolls back to the top.
        adapter.setNewData(all);
        recordList.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        new TitleBarBuilder(this)
                .setTitle("交易记录")
                .setLeftImage(R.mipmap.back_iv)
                .setLeftClickListener(this)
                .build();
        recordList = (RecyclerView) findViewById(R.id.activity_trade_record_listview);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.activity_trade_record_refresh);
        // The view is inflated against the list's parent to get layout parameters but is not
        // attached, because the adapter shows it as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.common_pager_empty,
                (ViewGroup) recordList.getParent(), false);

        loadRecords();
         }
    public void loadRecords() {
        // Requests 10 records per page for the current account with load-more turned on. The
        // refresh layout is handed to the pager, and TradeRecordListType supplies the Type passed
        // to setResponseType.
        PagerArray.newBuilder()
                .url("https://api.wallet.example/api/v1/PersonalCenter/TransactionRecord")
                .addParam("AccountId", UserInfo.getInstance().getId())
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(10)
                .setRefreshLayout(refreshLayout)
                .setResponseType(this, new TradeRecordListType(this).getType())
                .request();
    }
}
