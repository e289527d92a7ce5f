/*
 * Shows one order's details and offers up to two action buttons whose meaning depends on the
 * order's stage. onCreate finds the views, builds a placeholder Order from the launching Intent
 * and posts the order number to the detail endpoint. renderOrder then fills the views from the
 * order field, and updateActionButtons picks each button's text and visibility from getOrderIndex
 * and getOrderState. onClick reads the same two values again, so a click runs the action whose
 * label is showing: pay, cancel, confirm delivery, refund, comment or reorder. A broadcast
 * receiver for the refundOk action is registered in onCreate and removed in onDestroy.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GoodsDetailAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    String logTag = "OrderDetailActivity";

    /**
     * Request code for the comment screen, which the primary button starts for a result at stage
     * 3.
     */
    private static final int REQUEST_COMMENT = 10501;

    private final int stepComment = 3;
    private final int stepReceive = 2;
    private final int stepPay = 1;
    private final int stepNone = 0;

    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView orderNumView;
    private TextView orderTimeView;
    private TextView seatsView;
    private TextView totalAmountView;
    private TextView orderStepView;
    private TextView createTimeView;
    private RecyclerView goodsListView;
    private RecyclerView notesListView;
    private TextView businessNameView;
    private TextView statusTypeView;

    private String[] labels;
    private int state;
    /**
     * Holds either the serialized extra or a placeholder with only the order number. renderOrder
     * and both button handlers read it, so it is non-null from initViews onward.
     */
    Order order;

    private List<Order.Note> notes;
    private String orderNum;

    private OrderNoteAdapter notesAdapter;
    private GoodsDetailAdapter goodsAdapter;
    private OrderDetailRefreshReceiver refreshReceiver;
    private Context context;
    private TextView spareTextOne;
    private TextView spareTextTwo;
    private TextView spareTextThree;
    private TextView spareTextFour;
    private AlertDialog dialog;
    LinearLayout container;

    /**
     * Posts the account id and the order's number to finish the order, and leaves response
     * handling to OrderDetailConfirmReceiptCallback. It is reached only at stage 2 with order
     * state 4.
     */
    private void confirmReceipt(Order order) {
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("Orderno", order.getOrderNum())
                .build()
                .toJson();
        Log.i(logTag, "确认收货:" + json);
        Log.i(logTag, "确认收货:" + "http://api.shop.example/api/v1/Order/FinishOrder");
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/Order/FinishOrder", json, new OrderDetailConfirmReceiptCallback(this, this));
    }


    /**
     * Sends the account id, the reason, the detail and the order number. The number goes under the
     * OrderFormno key, while the other requests in this class use Orderno.
     */
    private void requestRefund(Order order,String refundReason,String refundDetail) {
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("RefundReason",refundReason)
                .put("RefundDetail",refundDetail)
                .put("OrderFormno", order.getOrderNum())
                .build()
                .toJson();
        Log.i(logTag, "申请退款:" + json);
        Log.i(logTag, "申请退款:" + "http://api.shop.example/api/v1/Order/CreateRefund");
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/Order/CreateRefund", json, new OrderDetailRefundCallback(this, this));
    }


    /**
     * The number sent is the orderNum field read from the launching Intent, not the parameter's
     * number. The secondary button triggers this at stage 1.
     */
    private void closeOrder(Order order) {
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("Orderno", orderNum)
                .build()
                .toJson();
        Log.i(logTag, "关闭订单参数" + json);
        Log.i(logTag, "关闭订单URL" + "http://api.shop.example/api/v1/Order/CloseOrder");
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/Order/CloseOrder", json, new OrderDetailCloseOrderCallback(this, this));
    }

    /**
     * Hands only the order number to RefundActivity; the order parameter is not read.
     */
    private void openRefund(Order order) {
        startActivity(new Intent(this, RefundActivity.class).putExtra("orderNum", orderNum));
    }

    private void bindClickListeners() {
        secondaryButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
    }


    /**
     * Must run before anything that reads orderNum, order or the views, which is why onCreate
     * calls it first.
     */
    private void initViews() {
        orderNum = getIntent().getStringExtra("orderNum");

        order = (Order) getIntent().getSerializableExtra("order");
        // When no serialized order was passed, a placeholder carrying just the number keeps order
        // non-null until renderOrder has real data.
        if (order == null) {
            order = new Order();
            order.setOrderNum(orderNum);
        }



        container = (LinearLayout) findViewById(R.id.ll_container);
        primaryButton = (TextView) findViewById(R.id.primary_button);
        secondaryButton = (TextView) findViewById(R.id.secondary_button);
        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        orderTimeView = (TextView) findViewById(R.id.order_time_view);
        seatsView = (TextView) findViewById(R.id.tv_seats);
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        orderStepView = (TextView) findViewById(R.id.tv_order_step);
        createTimeView = (TextView) findViewById(R.id.tv_create_time);
        goodsListView = (RecyclerView) findViewById(R.id.rv_goods_list);
        businessNameView = (TextView) findViewById(R.id.business_name_view);
        statusTypeView = (TextView) findViewById(R.id.status_type_view);

        notesListView = (RecyclerView) findViewById(R.id.rv_order_notes);
        // The notes start as an empty list with a horizontal layout. renderOrder later gives the
        // adapter the order's own note list.
        notes = new ArrayList<>();
        notesAdapter = new OrderNoteAdapter(this, notes);
        LinearLayoutManager notesLmr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        notesListView.setAdapter(notesAdapter);
        notesListView.setLayoutManager(notesLmr);
    }

    /**
     * Fills every view from the order field. It expects getTotalAmount, getNotes and getGoods to
     * be non-null, and the note list to hold at least one entry.
     */
    final void renderOrder() {
        businessNameView.setText(order.getBusinessName());
        orderNumView.setText(orderNum);
        orderTimeView.setText(order.getOrderTime());
        totalAmountView.setText("￥" + order.getTotalAmount().toString());
        // The note at the end of the list supplies both the step text and the time. An empty note
        // list throws IndexOutOfBoundsException here.
        orderStepView.setText(order.getNotes().get(order.getNotes().size() - 1).getOrderStep());
        createTimeView.setText(order.getNotes().get(order.getNotes().size() - 1).getCreateTime());

        // Type 1 shows the flat status text and any other value shows the VIP text. In both
        // branches the seats line is set only when seats is non-null; otherwise it keeps its
        // previous text.
        if (order.getOrderType() == 1) {
            statusTypeView.setText(R.string.order_status_flat);
            String seats = order.getSeats();
            if (seats != null) {
                seatsView.setText(getString(R.string.seats) + seats);
            }
        } else {
            statusTypeView.setText(R.string.order_status_vip);
            String seats = order.getSeats();
            if (seats != null) {
                seatsView.setText(getString(R.string.seats) + seats);
            }
        }
        // Each goods item becomes a GoodsDetailBean for the shared adapter: its amount becomes the
        // cart count, its price becomes the new price, and the old price is fixed at zero.
        ArrayList<GoodsDetailBean> data = new ArrayList<>();
        for (Order.GoodsBean g : order.getGoods()) {
            GoodsDetailBean gb = new GoodsDetailBean();
            gb.setCartCount(g.getAmount());
            gb.setGoodsId(g.getGoodsId());
            gb.setGoodsName(g.getGoodsName());
            gb.setPriceNew(g.getPrice());
            gb.setPriceOld(new BigDecimal(0));
            data.add(gb);
        }
        // A new adapter is built on every render, so a repeated render replaces the goods list
        // instead of appending to it.
        goodsAdapter = new GoodsDetailAdapter(data, this);

        LinearLayoutManager goodslmr = new LinearLayoutManager(this);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setLayoutManager(goodslmr);
        // setNewData swaps in the order's note list, and notifyDataSetChanged redraws the
        // horizontal strip.
        notesAdapter.setNewData(order.getNotes());
        notesAdapter.notifyDataSetChanged();
        // The buttons are chosen last, once the order fields they depend on are displayed.
        updateActionButtons();
    }

    // 根据订单阶段和状态设置两个操作按钮
    private void updateActionButtons() {
        // Index 0 hides both buttons and index 1 shows pay and cancel. Index 2 sets the confirm
        // and refund labels, then picks visibility by order state. Index 3 always shows reorder
        // and shows comment depending on hasComment. Any other index leaves the buttons unchanged.
        switch (order.getOrderIndex()) {
            case 0:
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                break;
            case 1:
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText("去支付");
                secondaryButton.setText("取消订单");
                break;
            case 2:
                primaryButton.setText("确认送达");
                secondaryButton.setText("申请退款");
                // State 4 shows only the confirm button and states 2 and 3 show only the refund
                // button. States 5 and 7 show neither. Any other state keeps the earlier
                // visibility but with the new labels.
                switch (order.getOrderState()) {
                    case 2:
                        primaryButton.setVisibility(View.GONE);
                        secondaryButton.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        primaryButton.setVisibility(View.GONE);
                        secondaryButton.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        primaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setVisibility(View.GONE);
                        break;
                    case 5:
                        primaryButton.setVisibility(View.GONE);
                        secondaryButton.setVisibility(View.GONE);
                        break;
                    case 7:
                        primaryButton.setVisibility(View.GONE);
                        secondaryButton.setVisibility(View.GONE);
                        break;
                }
                break;
            case 3:
                // Only a hasComment value of exactly 1 hides the comment button; every other value
                // shows it.
                if(order.getHasComment()==1){
                    primaryButton.setVisibility(View.GONE);
                }else{
                    primaryButton.setVisibility(View.VISIBLE);
                }
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText("去评价");
                secondaryButton.setText("再来一单");
                break;
        }
    }

    /**
     * Tints the status and navigation bars with the app red. It then builds the title bar with
     * this activity as the left click listener, and onClick finishes the activity on
     * R.id.title_left.
     */
    private void setupTitleBar() {
        com.readystatesoftware.systembartint.SystemBarTintManager helper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.redLepou));
        new TitleBarBuilder(this).setTitle("订单详情")
                .setLeftImage(R.mipmap.left_gray)
                .setLeftClickListener(this)
                .build();
    }


    /**
     * Posts only the order number, without the account id the other requests send;
     * OrderDetailCallback handles the reply.
     */
    final void loadOrderDetail() {
        String json = new RequestBuilder()
                .put("Orderno", orderNum)
                .build()
                .toJson();
        Log.i(logTag, "接口" + "http://api.shop.example/api/v1/Order/TakeOrderDetail");
        Log.i(logTag, "参数" + json);
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/Order/TakeOrderDetail", json, new OrderDetailCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.primary_button:
                // Mirrors the stage switch in updateActionButtons, so each click runs the action
                // whose label is visible.
                switch (order.getOrderIndex()) {
                    case 0:
                        break;
                    case 1:
                        Log.i(logTag, "订单号:" + order.getOrderNum()+ "---" + "订单金额:"+ order.getTotalAmount());
                        // PayOrderActivity receives the number, the amount as a string, the
                        // remaining time, the pay type and the logo, plus a flag marking that it
                        // came from order details.
                        Intent intent = new Intent(this,PayOrderActivity.class);
                        intent.putExtra("OrderNum",orderNum);
                        intent.putExtra("TotalAmount",order.getTotalAmount().toString());
                        intent.putExtra("RemainingTime", order.getRemainingTime());
                        intent.putExtra("payType",order.getPayType());
                        intent.putExtra("BusinessLogo",order.getBusinessLogo());
                        intent.putExtra("isFromOrderDetail",true);//是否是从订单详情里面跳转过来的
                        startActivity(intent);
                        break;
                    case 2:
                        // Confirm runs only in state 4, the one state in which updateActionButtons
                        // shows this button.
                        if(order.getOrderState()==4)
                        confirmReceipt(order);
                        break;
                    case 3:
                        // Passes the whole order serialized and tags the result with
                        // REQUEST_COMMENT.
                        startActivityForResult(
                                new Intent(this, OrderCommentActivity.class)
                                        .putExtra("http://api.jaldalia.cn/api/v1/Order", order), REQUEST_COMMENT);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.secondary_button:
                switch (order.getOrderIndex()) {
                    case 0:
                        break;
                    case 1:
                        closeOrder(order);
                        break;
                    case 2:
                        // Refund opens for states 2, 3 and 4, while updateActionButtons shows this
                        // button only in states 2 and 3.
                        if (order.getOrderState() == 2 || order.getOrderState() == 3 || order.getOrderState() == 4)
                            openRefund(order);
                        break;
                    case 3:
                        // Reorder opens the mall for this order's business. The numeric id is
                        // passed as a String under bussinessId and the logo under bussinessLogo.
                        Intent intentAgain = new Intent(this, MallActivity.class);
                        List<Order.GoodsBean> goods = order.getGoods();
                        intentAgain.putExtra("bussinessId", String.valueOf(order.getBusinessId()));
                        intentAgain.putExtra("bussinessLogo", order.getBusinessLogo());
                        startActivity(intentAgain);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        context = this;
        // initViews runs first because it finds the views and sets orderNum and order, which the
        // click handlers and loadOrderDetail read.
        initViews();
        setupTitleBar();
        bindClickListeners();
        loadOrderDetail();
        refreshReceiver = new OrderDetailRefreshReceiver(this);
        // The receiver is given this activity and listens for the refundOk action. Unregistering
        // in onDestroy keeps it from outliving the activity.
        registerReceiver(refreshReceiver, new IntentFilter("refundOk"));
    }


    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(refreshReceiver);
    }

}
