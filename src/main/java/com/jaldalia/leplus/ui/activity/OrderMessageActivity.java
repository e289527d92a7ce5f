/*
 * Lists the current user's messages ten per page, with a header view above the items. onCreate
 * tints the bars, builds the title bar, inflates the header and calls loadPagedMessages, which
 * passes the URL, account id, page size, refresh layout and response type to PagerArray.
 * PagerArray then calls back into this activity: onLoaded builds the adapter for the first page,
 * onLoadedMore appends later pages and onRefreshed replaces the list. Both later callbacks use
 * messageAdapter, so they rely on onLoaded having run first.
 */
package com.jaldalia.leplus.ui.activity;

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
import com.jaldalia.leplus.adapters.OrderMessageAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.OrderMessage;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.List;

public class OrderMessageActivity extends BaseActivity implements View.OnClickListener, PagerCallback<OrderMessage> {
    private static final String logTag = "OrderMessageActivity";

    private RecyclerView messageList;

    OrderMessageAdapter messageAdapter;
    private MaterialRefreshLayout refreshLayout;
    private HttpManager httpClient = HttpManager.getInstance();
    private View headerView;

    /**
     * Builds a fresh adapter with the header on top and an item-child click listener tied to this
     * activity, then attaches the layout manager, animator and adapter. Each call replaces any
     * earlier adapter.
     */
    private void showMessages(final List<OrderMessage> messages) {
        messageAdapter = new OrderMessageAdapter(messages);
        messageAdapter.addHeaderView(headerView);
        messageAdapter.setOnRecyclerViewItemChildClickListener(new OrderMessageClickListener(this));
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setItemAnimator(new DefaultItemAnimator());
        messageList.setAdapter(messageAdapter);
    }


    /**
     * Posts the account id to the wallet endpoint; WalletInfoCallback handles the reply.
     */
    final void loadWallet() {
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .build().toJson();
        httpClient.postJson("http://api.shop.example/api/v1/PersonalCenter/MyWallet", json
                , new WalletInfoCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        com.readystatesoftware.systembartint.SystemBarTintManager helper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.redLepou));
        new TitleBarBuilder(this).setTitle("支付消息")
                .setLeftImage(R.mipmap.left_gray)
                .setLeftClickListener(this)
                .build();

        messageList = (RecyclerView) findViewById(R.id.rv_messages);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_area);
        // Inflated against the list's parent so its layout params fit, but not attached; the
        // adapter adds it as a header instead.
        headerView = getLayoutInflater().inflate(R.layout.order_message_header, (ViewGroup) messageList.getParent(), false);
        loadPagedMessages();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }

    }

    public void loadPagedMessages() {
        // Turns on load-more with ten items per page. The refresh layout lets PagerArray drive
        // pull-to-refresh and paging, and the response type tells it how to parse each page of
        // OrderMessage.
        PagerArray.newBuilder()
                .url("http://api.shop.example/api/v1/Message//MsgList")
                .addParam("AccountId", UserInfo.getInstance().getId())
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(10)
                .setRefreshLayout(refreshLayout)
                .setResponseType(this, new OrderMessageListType(this).getType()).request();
    }


    @Override
    public void onLoaded(List<OrderMessage> data, BaseRespArray<OrderMessage> rawData) {
        showMessages(data);
        // A state of -1 puts the response's message into the header's error text, while the list
        // is still shown with whatever data came back.
        if (rawData.getState() == -1) {
            ((TextView) headerView.findViewById(R.id.tipsErrorView)).setText(rawData.getMessage());
        }
    }

    @Override
    public void onLoadedMore(List<OrderMessage> data, BaseRespArray<OrderMessage> rawData, boolean hasMoreData) {
        // A page that arrives with hasMoreData false is only logged, so its items are not added.
        // Because the header takes position 0, scrolling to the data size lands on the last item:
        // with 20 items, position 20 is the twentieth.
        if (hasMoreData) {
            messageAdapter.getData().addAll(data);
            messageAdapter.notifyDataSetChanged();
            messageList.scrollToPosition(messageAdapter.getData().size());
            Log.e("hasMoreDataLoadMore", "true  hasMoreData:" + hasMoreData);
        } else {
            Log.e("hasMoreDataLoadMore", "false  hasMoreData:" + hasMoreData);
        }

    }

    @Override
    public void onRefreshed(List<OrderMessage> data, BaseRespArray<OrderMessage> rawData) {
        // Replaces the list with the refreshed page and scrolls back to the top.
        messageAdapter.setNewData(data);
        messageList.scrollToPosition(0);
    }
}
