/*
 * Runs the shop screen for one business. A category list and a goods list sit above a cart bar
 * that shows the unit count, the price and a checkout button, and that button is gated by a
 * minimum amount passed in as bindMoney. onCreate reads the extras, binds the views and calls
 * loadCart, which either rebuilds the cart from the goods list held in AppContext or posts a goods
 * request whose callback fills both lists. Adapters and click handlers report back through
 * onAction, which updates totalCount and totalPrice before refreshTotals redraws the bar. saveCart
 * copies the goods and business id into AppContext before leaving for the detail or order screen
 * and on destroy, so restoreCart can rebuild the same cart in onRestart.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GoodsListAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Goods;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.CartAnimationUtils;
import com.jaldalia.leplus.utils.ToastUtils;
import com.jaldalia.leplus.utils.TimedToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity implements View.OnClickListener
 {

    private static final String TAG = "MallActivity";
    /**
     * Message code posted to the MallHandler right after the clear-cart button zeroes every count.
     */
    static final int MSG_CLEAR_CART = 987;
    static final int MSG_REFRESH_CART = 321;
    View headerView;
    LinearLayout bottomBar;
    RelativeLayout cartToggle;

    private AppContext appContext;
    private HttpManager httpClient = HttpManager.getInstance();
    private RecyclerView categoryList;
    private RecyclerView goodsDetailList;
    private RecyclerView cartList;
    private LinearLayout cartPanel;
    private View closeButton;
    private TextView clearCartButton;
    private FrameLayout cartBadge;
    private TextView cartCountText;
    private TextView cartPriceText;

    private Button checkoutButton;
    private String bussinessId;
    private MallResetReceiver bindMoneyReceiver;
    /**
     * Categories with their goods. Each GoodsDetailBean's cart count is the only record of what is
     * in the cart, so the totals, the cart list and the saved state are all derived by walking
     * this list.
     */
    List<Goods> datas = new ArrayList<>();
    boolean firstCategorySelection = true;
    /**
     * Index into datas of the category whose goods are shown; onAction case 1 resolves the tapped
     * position against this category.
     */
    int selectedPos = 0;
    /**
     * Running number of units in the cart: it goes up by one per add and is recomputed from the
     * cart counts in restoreCart.
     */
    int totalCount = 0;
    BigDecimal totalPrice = new BigDecimal(0);
    MallGoodsAdapter detailsAdapter;
    private CartAdapter cartAdapter;
    /**
     * Set when the toggle last opened the cart panel, so the next toggle press closes it.
     */
    private boolean pannelState_clearCart_Shown = false;
    GoodsListAdapter categoryAdapter;


    Handler handler = new MallHandler(this);
    private String businessLogo;
    private String seatNo = "";
    /**
     * Minimum order amount from the bindMoney extra, rounded to two decimals. At zero no shortfall
     * label is shown, and checkout only needs a non-empty cart.
     */
    BigDecimal bindMoney = new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP);
    /**
     * Goods with a positive cart count, rebuilt by showCartList each time the panel is toggled.
     */
    private List<GoodsDetailBean> cartList_1;

    // action: 1 add to cart, 2 toggle cart panel, 3 back, 4 open goods detail
    final synchronized void onAction(int action, int position, int count, GoodsDetailBean alreadySelectedBean, View targetView, GoodsDetailBean pressedBean) {
        // Each case reads only some of the arguments: case 1 uses position, count,
        // alreadySelectedBean and targetView, case 4 uses pressedBean, and cases 2 and 3 are
        // called from onClick with nulls.
        switch (action) {
            case 1:
                // position indexes the goods of the category at selectedPos. The new count is
                // stored on the bean, which is what the cart list, restoreCart and saveCart later
                // read.
                GoodsDetailBean goodsDetailBean = datas.get(selectedPos).getGoodsList().get(position);
                goodsDetailBean.setCartCount(count);
                // Each call adds exactly one unit at the bean's price, e.g. two taps on a 12.50
                // item give totalCount 2 and totalPrice 25.00.
                totalCount++;
                totalPrice = totalPrice.add(alreadySelectedBean.getPriceNew());
                refreshTotals();
                Log.e("totalcount", "GoodsAdapter+:  " + totalCount);
                Log.e("totalPrice", "GoodsAdapter+" + totalPrice);

                // Animates from the tapped view to the cart toggle; the listener registered next
                // receives the animation's events.
                CartAnimationUtils.startCartAnimation(this, targetView, cartToggle);
                CartAnimationUtils.setAnimationListener(new MallCartShakeListener(this));
                break;
            case 2:
                // An empty cart never opens the panel. Otherwise the flag flips and the cart list
                // is rebuilt from datas in both branches.
                if (totalCount == 0) {
                    cartPanel.setVisibility(View.GONE);
                } else {
                    if (pannelState_clearCart_Shown) {
                        pannelState_clearCart_Shown = false;
                        cartPanel.setVisibility(View.GONE);
                        showCartList();
                    } else {
                        pannelState_clearCart_Shown = true;
                        cartPanel.setVisibility(View.VISIBLE);
                        showCartList();
                    }
                }
                break;
            case 3:
                finish();
                break;
            case 4:
                Intent intent = new Intent(MallActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goodId", pressedBean.getGoodsId());
                intent.putExtra("goodsIndex", pressedBean.getGoodNum());
                intent.putExtra("categoryIndex", pressedBean.getCategoryNum());
                Log.i(TAG, "goodId" + pressedBean.getGoodsId());
                intent.putExtra("goodsIndex", pressedBean.getGoodNum());
                intent.putExtra("categoryIndex", pressedBean.getCategoryNum());
                intent.putExtra("bindMoney", bindMoney.toString());
                Log.e("totalcount", "setOnItemClick AppContext+:  " + AppContext.getInstance().getGoodsList());
                // The cart is saved before the detail screen opens, so restoreCart in onRestart
                // can rebuild it from AppContext on return.
                saveCart(datas, bussinessId, businessLogo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void loadCart(String bussinessId) {
        // The cached goods are reused only when the stored token equals this business id and the
        // cached list is non-empty. Any other business, or an empty cache, triggers a fresh
        // request whose MallGoodsCallback fills the lists.
        if (bussinessId.equals(appContext.getUserToken()) && appContext.getGoodsList().size() > 0) {
            restoreCart();
        } else {
            cartPriceText.setText("购物车空空如也~");
            String json = new RequestBuilder().put("BusinessId", bussinessId).build().toJson();
            httpClient.postJson("http://api.mallapp.example/api/v1/Business/TakeGoodsbyBusiness", json, new MallGoodsCallback(this, this));
        }
    }

    void showGoodsDetails(List<GoodsDetailBean> goodsList1) {
        // A new adapter is built on every call, and goods clicks go through
        // MallGoodsClickListener.
        detailsAdapter = new MallGoodsAdapter(this, this, goodsList1);
        detailsAdapter.setOnGoodsClickListener(new MallGoodsClickListener(this));
        goodsDetailList.setAdapter(detailsAdapter);
        goodsDetailList.setLayoutManager(new LinearLayoutManager(this));
        goodsDetailList.setItemAnimator(new DefaultItemAnimator());
    }

    void showCategories(List<Goods> goodsCategories, int position) {
        // position marks the selected row, but the goods shown below come from selectedPos, so
        // callers keep the two equal, as restoreCart does.
        categoryAdapter = new GoodsListAdapter(this, goodsCategories, position);
        categoryAdapter.setOnItemClickListener(new MallCategoryClickListener(this));
        categoryList.setAdapter(categoryAdapter);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        categoryList.setItemAnimator(new DefaultItemAnimator());
        showGoodsDetails(goodsCategories.get(selectedPos).getGoodsList());
    }

    private void saveCart(List<Goods> datas, String bussinessId, String bussinessLogo) {
        // Writes this.datas rather than the argument, along with the id and the logo. The
        // clear-cart path passes empty strings, so the next loadCart sees a different token and
        // fetches fresh goods.
        appContext.setGoodsList(this.datas);
        appContext.setUserToken(bussinessId);
        appContext.setUserId(bussinessLogo);
    }

    final void bindHeader() {
        // styleHeader uses these two fields, so this must run before it.
        bottomBar = categoryAdapter.getSelectedLayout();
        headerView = categoryAdapter.getSelectedView();
    }

    final void styleHeader() {
        bottomBar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_blue));
        headerView.setVisibility(View.INVISIBLE);
    }

    private void restoreCart() {
        // Appends to datas and adds onto the totals, so callers clear both first, as onRestart
        // does. Totals are price times count, e.g. counts 2 and 1 at 10.00 and 5.00 give
        // totalCount 3 and totalPrice 25.00.
        datas.addAll(AppContext.getInstance().getGoodsList());
        showCategories(datas, selectedPos);
        List<GoodsDetailBean> goodsList;
        for (Goods goods : datas) {
            goodsList = goods.getGoodsList();
            for (GoodsDetailBean info : goodsList) {
                if (info.getCartCount() > 0) {
                    totalCount += info.getCartCount();
                    totalPrice = totalPrice.add(info.getPriceNew().multiply(
                            new BigDecimal(info.getCartCount())));
                }
            }
        }
        refreshTotals();
    }

    private void showCartList() {
        cartList_1 = new ArrayList<>();
        List<GoodsDetailBean> list;
        for (Goods goods : datas) {
            list = goods.getGoodsList();
            for (GoodsDetailBean info : list) {
                if (info.getCartCount() > 0) {
                    // Adds the same bean objects that datas holds, not copies.
                    cartList_1.add(info);
                }
            }
        }
        cartAdapter = new CartAdapter(this, cartList_1);
        cartList.setAdapter(cartAdapter);
        cartList.setLayoutManager(new LinearLayoutManager(this));
        cartList.setItemAnimator(new DefaultItemAnimator());
    }

    final void refreshTotals() {
        cartCountText.setText(Integer.toString(totalCount));
        // Checkout is enabled when the cart is non-empty and totalPrice reaches bindMoney. Below
        // that, with a positive minimum, the button shows the remaining amount, e.g. bindMoney
        // 100.00 and totalPrice 62.50 show 37.50.
        if (totalCount > 0) {
            cartPriceText.setText("￥" + totalPrice.toString());
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
            cartPriceText.setText("购物车空空如也~");
        }
        // The two amounts are compared through their float values.
        if (totalPrice.floatValue() >= bindMoney.floatValue() && totalCount != 0) {
            checkoutButton.setEnabled(true);
            checkoutButton.setText("结算");
        } else {
            checkoutButton.setEnabled(false);
            if (bindMoney != null && bindMoney.floatValue() > 0) {
                checkoutButton.setText("还差：￥" + bindMoney.subtract(totalPrice)
                        .toString());

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearCartButton:
                // Zeroes every count, blanks the saved business so the cache is not restored, then
                // resets the totals and the bar directly in the same way refreshTotals handles an
                // empty cart.
                for (Goods goodsCategory : datas) {
                    List<GoodsDetailBean> goodsDetailBeen = goodsCategory.getGoodsList();
                    for (GoodsDetailBean goodsDetailBean : goodsDetailBeen) {
                        if (goodsDetailBean.getCartCount() > 0) {
                            goodsDetailBean.setCartCount(0);
                        }
                    }
                }
                saveCart(datas, "", "");
                handler.sendEmptyMessage(MSG_CLEAR_CART);
                cartList_1.clear();
                cartPanel.setVisibility(View.GONE);
                totalCount = 0;
                totalPrice = new BigDecimal(0);
                cartBadge.setVisibility(View.GONE);
                cartPriceText.setText("购物车空空如也~");
                checkoutButton.setEnabled(false);
                if (bindMoney != null && bindMoney.floatValue() > 0) {
                    checkoutButton.setText("还差：￥" + bindMoney.subtract(totalPrice).toString());
                }
                break;
            case R.id.cartToggle:
                // Goes through onAction so that a toggle click follows the same empty-cart rule.
                onAction(2, 0, 0, null, null, null);
                break;
            case R.id.closeCart:
                cartPanel.setVisibility(View.GONE);
                break;
            case R.id.title_left:
                onAction(3, 0, 0, null, null, null);
                break;

            case R.id.checkout: {

                Log.e("totalCount", totalCount + "");
                // Same gate as refreshTotals; the cart is saved to AppContext before the order
                // screen opens.
                if (totalPrice.floatValue() >= bindMoney.floatValue() && totalCount != 0) {
                    Log.e("totalCount", "if 外:" + totalCount);
                    saveCart(datas, bussinessId, businessLogo);
                    startActivity(new Intent(MallActivity.this, SubmitOrderActivity.class));
                } else {
                    Log.e("totalCount", "if:" + totalCount);
                    ToastUtils.show(MallActivity.this, "请选择商品");
                    TimedToast.showToast(this, "请选择商品", TimedToast.LENGTH_LONG);
                }


                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        String key = getIntent().getStringExtra("bindMoney");
        seatNo = getIntent().getStringExtra("seatNo");
        // Without the extra, bindMoney stays zero. Otherwise the string is parsed and rounded,
        // e.g. "99.5" becomes 99.50; new BigDecimal throws NumberFormatException on text that is
        // not a number.
        if (key != null)
        {
            bindMoney = new BigDecimal(key).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);

        appContext = AppContext.getInstance();
        // A missing id falls back to "1" and a missing logo to an empty string.
        bussinessId = getIntent().getExtras().getString("bussinessId", "1");
        businessLogo = getIntent().getExtras().getString("bussinessLogo", "");
        new TitleBarBuilder(this).setTitle("酒水").setLeftImage(R.drawable.btn_back_selector).setLeftClickListener(this).build();
        categoryList = (RecyclerView) findViewById(R.id.categoryList);
        goodsDetailList = (RecyclerView) findViewById(R.id.goodsList);
        cartList = (RecyclerView) findViewById(R.id.cartList);
        cartToggle = (RelativeLayout) findViewById(R.id.cartToggle);
        cartBadge = (FrameLayout) findViewById(R.id.cartBadge);
        cartToggle.setOnClickListener(this);
        cartPanel = (LinearLayout) findViewById(R.id.cartPanel);
        closeButton = findViewById(R.id.closeCart);
        clearCartButton = (TextView) findViewById(R.id.clearCartButton);
        closeButton.setOnClickListener(this);
        clearCartButton.setOnClickListener(this);
        cartCountText = (TextView) findViewById(R.id.totalCount);
        cartPriceText = (TextView) findViewById(R.id.totalPrice);
        checkoutButton = (Button) findViewById(R.id.checkout);
        checkoutButton.setOnClickListener(this);
        if (bindMoney != null && bindMoney.floatValue() > 0) {
            checkoutButton.setText("还差：￥" + bindMoney.subtract(totalPrice).toString());
        }
        // The views must be bound before this call, because both branches write to cartPriceText
        // or the lists.
        loadCart(bussinessId);
        bindMoneyReceiver = new MallResetReceiver(this);
        // Listens for "bindMoney0" broadcasts; the receiver is unregistered in onDestroy.
        registerReceiver(bindMoneyReceiver, new IntentFilter("bindMoney0"));

    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        CartAnimationUtils.release();
        // Saving here keeps the counts in AppContext for the next visit to the same business.
        saveCart(datas, bussinessId, businessLogo);
        unregisterReceiver(bindMoneyReceiver);
        AppContext.getInstance().setUserNickname(null);
    }




    @Override
    protected void onRestart() {
        super.onRestart();


        // restoreCart appends to datas and adds onto the totals, so without this reset every
        // return to the screen would double the counts.
        datas.clear();

        totalCount = 0;
        totalPrice = new BigDecimal(0);
        firstCategorySelection = true;

        restoreCart();


    }


}
