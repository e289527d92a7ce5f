/*
 * Lists the user's orders in a paged, pull-to-refresh list and sends order actions to the server.
 * loadOrders configures a PagerArray with the account id and the page size. Its PagerCallback
 * methods create the adapter on the first load, append pages on load-more and replace the data on
 * refresh. Adapter listeners call closeOrder, confirmReceipt and openRefund, and the server calls
 * post a JSON body holding the account id and the order number to their own callback. A receiver
 * for "refundOk" broadcasts is registered in onCreate and removed in onDestroy.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.cjj.MaterialRefreshLayout;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.OrderAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.httpupdate.PagerArray;
import com.jaldalia.leplus.httpupdate.PagerCallback;
import com.jaldalia.leplus.model.BaseRespArray;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.List;

public class MeOrderActivity extends BaseActivity implements
        View.OnClickListener,
        PagerCallback<Order> {

    private static final String TAG = "MeOrderActivity";

    private RecyclerView orderList;
    private MaterialRefreshLayout refreshLayout;
    OrderAdapter orderAdapter;
    private RadioGroup tabGroup;
    private TextView statusText;
    private List<Order> orders;
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean loading = false;
    private String[] tabTitles;
    private MeOrderRefreshReceiver refundReceiver;
    final int requestCode = 1238;
    private AlertDialog dialog;
    private LinearLayoutManager layoutManager;
    int pendingPosition;

    private void bindViews() {
        orderList = (RecyclerView) findViewById(R.id.order_list);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);

    }


    private void setupActionBar() {
        // Tints the status and navigation bars with the app colour, then builds a title bar whose
        // left button routes to onClick.
        SystemBarTintManager helper = new SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.app_blue));
        new TitleBarBuilder(this).setTitle("我的订单").setLeftImage(R.drawable.btn_back_selector).setLeftClickListener(this).build();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_order);
        // The title bar and the views are set up before loadOrders, since the pager needs
        // refreshLayout and its callbacks use orderList.
        setupActionBar();
        bindViews();
        loadOrders();
        refundReceiver = new MeOrderRefreshReceiver(this);
        registerReceiver(refundReceiver, new IntentFilter("refundOk"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("crash", "meorderActivity");
        unregisterReceiver(refundReceiver);
    }

    public void loadOrders() {
        PagerArray.newBuilder().url("http://api.mallapp.example/api/v1/Order/TakeOrderList")
                .addParam("AccountId", UserInfo.getInstance().getId())
                .setLoadMoreEnabled(true)
                .setCallback(this)
                .setPageSize(pageSize)
                .setRefreshLayout(refreshLayout)
                .setResponseType(this, new OrderListTypeToken(this).getType())
                .request();
    }

    @Override
    public void onLoaded(List<Order> data, BaseRespArray<Order> baseRespArray) {
        // Creates the layout manager and the adapter, so onLoadedMore and onRefreshed depend on
        // this having run first.
        layoutManager = new LinearLayoutManager(this);
        orderList.setLayoutManager(layoutManager);

        orderAdapter = new OrderAdapter(data);

        TextView textView1 = new TextView(this);
        textView1.setText("上拉加载更多");
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(getResources().getColor(R.color.min_gray2));
        textView1.setPadding(0, 10, 0, 10);
        textView1.setTextSize(15);
        orderList.setAdapter(orderAdapter);
        bindAdapterListeners();

        // State -1 disables pull-to-refresh and shows the server message in a footer.
        if (baseRespArray.getState() == -1) {
            refreshLayout.setEnabled(false);
            View footerView = getLayoutInflater().inflate(R.layout.footer_no_data_layout, (ViewGroup) orderList.getParent(), false);
            ((TextView) footerView.findViewById(R.id.tv_noMoreData)).setText(baseRespArray.getMessage());
            orderAdapter.addFooterView(footerView);
        }
    }

    @Override
    public void onLoadedMore(List<Order> data, BaseRespArray<Order> baseRespArray, boolean hasMoreData) {
        // Pages are appended only while more data exists; a final call without more data is
        // dropped.
        if (hasMoreData) {
            orderAdapter.getData().addAll(data);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshed(List<Order> data, BaseRespArray<Order> baseRespArray) {
        // Swaps in the refreshed first page in place of everything loaded so far.
        orderAdapter.setNewData(data);
        orderAdapter.notifyDataSetChanged();
    }

    private void bindAdapterListeners() {
        orderAdapter.setListener(new MeOrderActionListener(this));
        orderAdapter.setOnRecyclerViewItemClickListener(new MeOrderItemClickListener(this));
    }

    void closeOrder(Order order) {
        // Closing and confirming receipt send the same body, the account id and the order number,
        // to different endpoints.
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("Orderno", order.getOrderNum())
                .build()
                .toJson();
        Log.i(TAG, "关闭订单参数" + json);
        Log.i(TAG, "关闭订单URL" + "http://api.mallapp.example/api/v1/Order/CloseOrder");
        HttpManager.getInstance().postJson("http://api.mallapp.example/api/v1/Order/CloseOrder", json, new MeOrderCloseOrderCallback(this, this));
    }


    void confirmReceipt(Order order) {
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("Orderno", order.getOrderNum())
                .build()
                .toJson();
        Log.i(TAG, "确认收货:" + json);
        Log.i(TAG, "确认收货:" + "http://api.mallapp.example/api/v1/Order/FinishOrder");
        HttpManager.getInstance().postJson("http://api.mallapp.example/api/v1/Order/FinishOrder", json, new MeOrderConfirmReceiptCallback(this, this));
    }


    private void requestRefund(Order order, String reason, String contact) {
        // The reason goes under RefundReason, the contact detail under RefundDetail and the order
        // number under OrderFormno.
        String json = new RequestBuilder()
                .put("AccountId",
                        UserInfo.getInstance().getId())
                .put("RefundReason", reason)
                .put("RefundDetail", contact)
                .put("OrderFormno", order.getOrderNum())
                .build()
                .toJson();
        Log.i(TAG, "申请退款:" + json);
        Log.i(TAG, "申请退款:" + "http://api.mallapp.example/api/v1/Order/CreateRefund");
        HttpManager.getInstance().postJson("http://api.mallapp.example/api/v1/Order/CreateRefund", json, new MeOrderRefundCallback(this, this));
    }

    void openRefund(Order order) {
        // Only the order number is passed to the refund screen.
        startActivity(new Intent(this, RefundActivity.class)
                .putExtra("orderNum", order.getOrderNum()));
    }




    public void loadOrderPage(int newPageIndex) {
        // Fetches a single order. With PageSize 1, page newPageIndex + 1 is the order at
        // zero-based position newPageIndex, e.g. position 4 asks for page 5, and
        // RefreshOrderCallback is given the same position.
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("PageIndex", newPageIndex + 1 + "")
                .put("PageSize", "1")
                .build()
                .toJson();
        HttpManager.getInstance().postJson("http://api.mallapp.example/api/v1/Order/TakeOrderList", json, new RefreshOrderCallback(this, this, newPageIndex));
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left button is handled; it closes the screen.
        switch (view.getId()) {

            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
