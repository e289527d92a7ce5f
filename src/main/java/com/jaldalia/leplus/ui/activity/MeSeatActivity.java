/*
 * Shows the current account's seat reservations in a RecyclerView with pull-to-refresh and
 * load-more paging. onCreate finds the views, then tints the system bars and builds the title bar,
 * then calls requestData. requestData gives a PagerArray builder the account id, the page size and
 * the refresh layout, with this activity as the PagerCallback. The first page arrives in onLoaded,
 * which creates the adapter. onRefreshed and onLoadedMore then replace or extend that adapter's
 * data, so they rely on onLoaded having run first.
 */
package com.jaldalia.leplus.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.cjj.MaterialRefreshLayout;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.MeSeatAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.MeSeat;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.List;

public class MeSeatActivity extends BaseActivity implements View.OnClickListener, PagerCallback<MeSeat> {
    private MaterialRefreshLayout refreshLayout;
    /**
     * Number of rows asked for per page, handed to PagerArray in requestData.
     */
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private MeSeatAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View footerView;

    private boolean loadingMore = false;
    private final String TAG = "MeSeatActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_seat);
        // initViews has to run before requestData, because requestData hands the refresh layout it
        // stores to the pager; otherwise the pager would get null.
        initViews();
        initTitleBar();
        requestData();
    }

    private void initTitleBar() {
        SystemBarTintManager helper = new SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
        new TitleBarBuilder(this)
                .setTitle("\u6211\u7684\u8ba2\u5ea7")
                .setLeftImage(R.mipmap.ic_back_pressed)
                .setLeftClickListener(this)
                .build();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_me_seat);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_layout);
    }

    /**
     * Fires the paged request for the current user id. The response is parsed with the type from
     * MeSeatListTypeToken and delivered through onLoaded, onLoadedMore and onRefreshed below.
     */
    public void requestData() {
        PagerArray.newBuilder()
                .url("http://api.shop.example/api/v1/ReserveOrder/MyReserves")
                .addParam("AccountId", UserInfo.getInstance().getId())
                .setCallback(this)
                .setLoadMoreEnabled(true)
                .setPageSize(pageSize)
                .setRefreshLayout(refreshLayout)
                .setResponseType(this, new MeSeatListTypeToken(this).getType())
                .request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's left button is handled; it closes the screen.
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onLoaded(List<MeSeat> list, BaseRespArray<MeSeat> respArray) {
        {
            // Each first-page load builds a new layout manager and a new adapter around the
            // returned list, replacing any earlier adapter.
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MeSeatAdapter(list);

            TextView footerView = new TextView(this);
            footerView.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextColor(getResources().getColor(R.color.light_gray));
            footerView.setPadding(0, 10, 0, 10);
            footerView.setTextSize(15);
            recyclerView.setAdapter(adapter);
        }

        //for empty view
        if (respArray.getState() == -1) {
            // The empty view is inflated against the list's parent so its layout params resolve,
            // but with false it is not attached there; the adapter is left to place it, showing
            // the response message.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
            emptyTextView.setText(respArray.getMessage());
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLoadedMore(List<MeSeat> list, BaseRespArray<MeSeat> respArray, boolean complete) {
        {
            // Rows are added to the adapter's current list only when the pager reports the page as
            // complete; otherwise the shown list stays as it was.
            if (complete) {
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefreshed(List<MeSeat> list, BaseRespArray<MeSeat> respArray) {
        {
            // A refresh swaps in the new first page, dropping every row loaded before it.
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }
}
