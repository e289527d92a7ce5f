/*
 * Order confirmation screen: it gathers the cart from AppContext, shows the prices, collects the
 * seat number, diner count and remark, and posts the order. onCreate fills the views, requests the
 * delivery info and builds the goods adapter before binding listeners, because bindListeners and
 * the price code both need goodsAdapter. Receiver details are edited in AddReceiverActivity
 * (request code 100), which reloads the delivery info on return. A QR scan (request code 10010)
 * fills the seat field. Input is checked twice: afterTextChanged only warns while typing, and the
 * submit click blocks invalid data. A FinishBroadcast is registered for "intentActionPayOk" for
 * the life of the screen.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GoodsDetailAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Goods;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.broadcast.FinishBroadcast;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.PermissionUtils;
import com.jaldalia.leplus.utils.TimedToast;
import com.jaldalia.leplus.utils.ViewUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private final String TAG = "SubmitOrderActivity";
    /**
     * Used to launch AddReceiverActivity. Inside onActivityResult the parameter of the same name
     * hides this field, so the literal 100 is matched there.
     */
    private final int requestCode = 100;

    private TextView addressText;
    private TextView nameText;
    private TextView phoneText;
    private EditText peopleNumEdit;// 就餐人数 0-9999
    private EditText seatEdit;// 桌位号
    EditText remarkEdit;// 订单备注
    private ImageView scanButton;// 扫描二维码添加桌号
    private TextView shopNameText;// 商家名字
    private RecyclerView goodsList;
    private TextView submitButton;// 提交订单
    private TextView discountText, totalText, payableText, subtotalText;// 满减，总价，需付款，小计

    private GoodsDetailAdapter goodsAdapter;
    private RelativeLayout receiverLayout;
    private int unusedCount;
    /**
     * Filled from UserInfo in findViews and passed to AddReceiverActivity. Package-private, so
     * helper callbacks in this package can set them before calling fillReceiverInfo.
     */
    String receiverPhone, receiverName;// 用户信息
    private FinishBroadcast finishReceiver;// 结束广播
    private String receiverAddress;

    /**
     * The address argument is the seat text, and MealsNum is sent as the raw typed string, which
     * may be empty. CashTicket is always 1.
     */
    private void submitOrder(String remark, String GuestsNumber, String address) {
        JSONObject json = new JSONObject();
        try {
            json.put("AccountId", UserInfo.getInstance().getId());
            json.put("Remark", remark);
            json.put("CashTicket", 1);
            json.put("MealsNum", GuestsNumber);
            json.put("ReceiptRealName", receiverName);
            json.put("ReceiptRealAddress", address);
            json.put("ReceiptRealPhone", receiverPhone);
            // The same condition that locks seatEdit in findViews decides whether the seat is also
            // sent as "Reserveno".
            if (AppContext.getInstance().getUserNickname() != null) {
                json.put("Reserveno", seatEdit.getText().toString());
            }
            JSONArray jsonGoods = new JSONArray();
            // One entry per adapter item, with its id and cart count. After loadCartGoods the
            // adapter holds only items with a nonzero count.
            for (GoodsDetailBean good : goodsAdapter.getGoods()) {
                JSONObject jsonGood = new JSONObject();
                jsonGood.put("GooodsId", good.getGoodsId());
                jsonGood.put("Amount", good.getCartCount());
                jsonGoods.put(jsonGood);
            }
            json.put("GoodsList", jsonGoods);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();
        Log.i(TAG, jsonString);
        Log.i(TAG, "http://api.service.example/api/v1/Order/CreateOrder");
        HttpManager.getInstance().postJson("http://api.service.example/api/v1/Order/CreateOrder", jsonString,
                new SubmitOrderCallback(this, this));
    }

    /**
     * loadCartGoods must run first because it creates goodsAdapter, which updatePrices reads.
     */
    private void initData() {
        loadCartGoods();
        updatePrices();
    }

    /**
     * Totals are computed with BigDecimal. Example: item A has new price 8, old price 10 and count
     * 2; item B has new price 5, no old price and count 1. allPrice is 20 + 5 = 25, minusPrice is
     * (10 - 8) × 2 = 4, and totalPrice is 16 + 5 = 21. totalText shows 25, discountText shows 4,
     * and both payableText and subtotalText show 21.
     */
    private void updatePrices() {
        BigDecimal allPrice = new BigDecimal(0);
        BigDecimal minusPrice = new BigDecimal(0);
        BigDecimal totalPrice = new BigDecimal(0);
        for (GoodsDetailBean good : goodsAdapter.getGoods()) {
            BigDecimal priceNew = good.getPriceNew();
            BigDecimal priceOld = good.getPriceOld();
            BigDecimal count = new BigDecimal(good.getCartCount());
            totalPrice = totalPrice.add(priceNew.multiply(count));
            // With no old price the item is charged at its new price and adds nothing to the
            // discount.
            if (priceOld == null) {
                allPrice = allPrice.add(priceNew.multiply(count));
            } else {
                allPrice = allPrice.add(priceOld.multiply(count));
                minusPrice = minusPrice.add((priceOld.subtract(priceNew)).multiply(count));
            }
        }
        totalText.setText(getString(R.string.total_price_tip)
                + allPrice.toString());//总价
        discountText.setText(getString(R.string.reduce_tip)
                + minusPrice.toString());//满减: 优惠多少元
        payableText.setText(getString(R.string.payable_tip)
                + totalPrice.toString());//应付多少元
        subtotalText.setText(getString(R.string.subtotal_tip)
                + totalPrice.toString());//商品合计:多少
    }

    /**
     * One TextWatcher (this activity) serves three fields; afterTextChanged tells them apart by
     * which view has focus.
     */
    private void bindListeners() {
        goodsAdapter.setOnItemTouchListener(new SubmitOrderItemClickListener(this));
        submitButton.setOnClickListener(this);
        receiverLayout.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        seatEdit.addTextChangedListener(this);
        remarkEdit.addTextChangedListener(this);
        peopleNumEdit.addTextChangedListener(this);
        remarkEdit.setOnFocusChangeListener(new SubmitOrderFocusListener(this));
    }

    /**
     * 寻找组件
     */
    private void findViews() {
        // 商品列表
        goodsList = (RecyclerView) findViewById(R.id.goodsList);
        // 提交按钮
        submitButton = (TextView) findViewById(R.id.submitButton);
        // 总价格
        totalText = (TextView) findViewById(R.id.totalText);
        // 满减文本
        discountText = (TextView) findViewById(R.id.discountText);
        // 应付总额
        payableText = (TextView) findViewById(R.id.payableText);
        // 商品合计
        subtotalText = (TextView) findViewById(R.id.subtotalText);
        // 收件人
        nameText = (TextView) findViewById(R.id.nameText);
        // 电话号码
        phoneText = (TextView) findViewById(R.id.phoneText);
        // 地址
        addressText = (TextView) findViewById(R.id.addressText);
        //收货地址
        receiverLayout = (RelativeLayout) findViewById(R.id.receiverLayout);
        // 就餐人数
        peopleNumEdit = (EditText) findViewById(R.id.peopleNumEdit);
        // 订单备注
        remarkEdit = (EditText) findViewById(R.id.remarkEdit);
        // 座位号
        seatEdit = (EditText) findViewById(R.id.seatEdit);
        // 二维码扫描图标
        scanButton = (ImageView) findViewById(R.id.scanButton);
        // 店铺名称
        shopNameText = (TextView) findViewById(R.id.shopNameText);
        // The shop name label is filled from AppContext's getUserPhone value.
        shopNameText.setText(AppContext.getInstance().getUserPhone());
        // When AppContext has a nickname, the seat is prefilled with it and both the field and the
        // scan button are disabled.
        if (AppContext.getInstance().getUserNickname() != null) {
            seatEdit.setText(AppContext.getInstance().getUserNickname());
            seatEdit.setEnabled(false);
            scanButton.setEnabled(false);
        }
        receiverName = UserInfo.getInstance().getAccountName();
        receiverPhone = UserInfo.getInstance().getPhone();
        ViewUtils.setup(seatEdit);
        // The nickname is written again after ViewUtils.setup(seatEdit), so it is the text left in
        // the field after that call.
        if (AppContext.getInstance().getUserNickname() != null) {
            seatEdit.setText(AppContext.getInstance().getUserNickname());
        }
    }

    /**
     * Flattens every category's goods into one list, then drops items with a zero cart count.
     */
    private void loadCartGoods() {
        ArrayList<GoodsDetailBean> goods = new ArrayList<GoodsDetailBean>();
        for (Goods goodsCategory : AppContext.getInstance().getGoodsList()) {
            goods.addAll(goodsCategory.getGoodsList());
        }
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getCartCount() == 0) {
                // After a removal the next item shifts into index i, so i is stepped back to check
                // that index again. Example: [A(0), B(0), C(2)] removes A, then B, and keeps C.
                goods.remove(i);
                i--;
            }
        }
        goodsAdapter = new GoodsDetailAdapter(goods, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setLayoutManager(manager);
    }

    private void setupTitleBar() {
        // Tints the status bar with the title bar colour and also enables navigation bar tinting.
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.titleBarBackgroundColor));
        new TitleBarBuilder(this).setTitle("提交订单").setLeftImage(R.drawable.back).setLeftClickListener(this).build();
    }

    /**
     * Called from onCreate and again whenever AddReceiverActivity returns RESULT_OK, so the shown
     * receiver is refreshed. RealNameCallback receives this activity.
     */
    private void loadDistributionInfo() {
        String json = new RequestBuilder().add("AccountId", UserInfo.getInstance().getId()).build().toJsonString();
        HttpManager.getInstance().postJson("http://api.service.example/api/v1/Order/TakeDistributionInfo", json,
                new RealNameCallback(this, this));
    }

    /**
     * For each of phone and name, a null or empty field falls back to the value in UserInfo.
     */
    final void fillReceiverInfo() {
        if (receiverPhone != null && !TextUtils.isEmpty(receiverPhone)) {
            phoneText.setText(receiverPhone);
        } else {
            phoneText.setText(UserInfo.getInstance().getPhone());
        }
        if (receiverName != null && !TextUtils.isEmpty(receiverName)) {
            nameText.setText(receiverName);
        } else {
            nameText.setText(UserInfo.getInstance().getAccountName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        findViews();
        setupTitleBar();
        loadDistributionInfo();
        initData();
        bindListeners();
        finishReceiver = new FinishBroadcast();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(finishReceiver, new IntentFilter("intentActionPayOk"));// 注册结束广播
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus is used to identify the edited field. When no view has focus nothing is checked,
        // and text set by code is judged as if it belonged to whichever field is focused.
        if (getCurrentFocus() != null) {
            switch (getCurrentFocus().getId()) {
                case R.id.remarkEdit:
                    // Only a toast is shown; the text is neither truncated nor rejected here.
                    if (s.length() > 20) {
                        TimedToast.showToast(this, "内容长度不能超过20", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.seatEdit:
                    if (s.length() > 20) {
                        TimedToast.showToast(this, "内容长度不能超过20", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.peopleNumEdit:
                    // Accepts empty input or up to four digits, so "12345" or "1a" triggers the
                    // warning.
                    if (!s.toString().matches("\\d{0,4}")) {
                        TimedToast.showToast(this, "人数0-9999", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The scanner's "result" extra goes into the seat
        // field, and a return from AddReceiverActivity reloads the delivery info.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10010:
                    String extra = data.getStringExtra("result");
                    seatEdit.setText(extra);
                    break;

                case 100:
                    loadDistributionInfo();
                    break;
            }
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.receiverLayout:// 收件人布局
                Intent receiverIntent = new Intent(this, AddReceiverActivity.class);
                receiverIntent.putExtra("name", receiverName);//收件人信息
                receiverIntent.putExtra("phone", receiverPhone);//收件人电话
                // The current name and phone are passed so AddReceiverActivity opens with them.
                startActivityForResult(receiverIntent, requestCode);

                break;
            case R.id.submitButton:// 提交订单
                // Checks run in this order: cart not empty, seat filled in, diner count, remark
                // length, seat length. The first failure shows a toast, focuses the offending
                // field and stops before submitOrder.
                if (goodsAdapter.getGoods().size() != 0) {
                    String remark = remarkEdit.getText().toString();
                    String GuestsNumber = peopleNumEdit.getText().toString();
                    String address = seatEdit.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        TimedToast.showToast(this, "请务必填写正确座位号", Toast.LENGTH_SHORT);
                        seatEdit.requestFocus();
                    } else if (!peopleNumEdit.getText().toString().matches("[\\d]{0,4}")) {
                        TimedToast.showToast(this, "请正确输入人数,0-9999", Toast.LENGTH_SHORT);
                        peopleNumEdit.requestFocus();
                    } else if (remarkEdit.getText().length() > 20) {
                        TimedToast.showToast(this, "备注信息不能超过20字", Toast.LENGTH_SHORT);
                        remarkEdit.requestFocus();
                    } else if (seatEdit.getText().length() > 20) {
                        TimedToast.showToast(this, "座位信息不能超过20字", Toast.LENGTH_SHORT);
                        seatEdit.requestFocus();
                    } else {
                        submitOrder(remark, GuestsNumber, address);
                    }
                } else {
                    TimedToast.showToast(this, "您的购物车是空的", Toast.LENGTH_SHORT);
                    return;
                }
                break;
            case R.id.scanButton:// 扫描二维码
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanner is started only when PermissionUtils.requestCamera returns true for
                // request code 102.
                if (PermissionUtils.requestCamera(this, 102)) {
                    startActivityForResult(intent, 10010);
                }
                break;
        }
    }
}
