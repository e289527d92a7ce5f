/*
 * Shows one goods item fetched by id from the server, plus a cart bar whose totals come from the
 * shared category-and-goods list held by AppContext. Every cart count read or changed here is the
 * same object other screens read and write. onCreate reads the launch extras, builds the views,
 * starts the detail request and registers two broadcast receivers that onDestroy unregisters. The
 * request callback is expected to fill goodsDetail and call bindGoodsDetail. Cart edits change
 * counts on the shared list and then call refreshCartSummary, which redraws the total, the badge
 * and the settle button.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.StringImageAdapter;
import com.jaldalia.leplus.adapters.decoration.LinearDividerDecoration;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Goods;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.broadcast.FinishBroadcast;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.CartAnimationUtils;
import com.jaldalia.leplus.utils.TimedToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "GoodsDetailActivity";

    /**
     * Server id of the item, sent as "Id" in the detail request.
     */
    private int goodId;

    private TextView nameText;

    private TextView saleCountText;

    private TextView descriptionText;

    private TextView priceNewText;

    private TextView priceOldText;

    private TextView clearCartButton;

    private TextView commentCountText;

    private TextView cartTotalText;

    private TextView settleButton;

    private TextView cartPopupButton;

    private TextView cartBadge;

    private ImageView coverImage;

    private RecyclerView tagsRecycler;

    private RecyclerView cartRecycler;

    private TextView favRateText;

    private ProgressBar progressBar;

    /**
     * Position of this item inside its category in the shared list.
     */
    private int goodsIndex;

    /**
     * Position of the category in the shared list; together with goodsIndex it locates this item
     * for addToCart, so both must follow the list order the launching screen used.
     */
    private int categoryIndex;

    /**
     * Minimum cart amount needed to settle, kept at two decimals; it stays null when the extra is
     * empty, which means there is no minimum.
     */
    BigDecimal bindMoney;

    LinearLayout cartPanel;

    /**
     * True while the cart panel is shown; only the cart icon flips it.
     */
    private boolean cartExpanded = false;

    /**
     * Total units across the whole shared cart, recomputed by refreshCartSummary and used to
     * decide whether the panel may open and settling may proceed.
     */
    private int cartTotalCount;

    private GoodsDetailCartAdapter cartAdapter;

    ImageView cartIcon;

    GoodsDetailBean goodsDetail;

    private FinishBroadcast finishReceiver;

    private CartResetReceiver cartReceiver;

    private String seatNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail);
        // The "goodId" extra is read straight from the extras bundle with no default, unlike the
        // two indices below, which fall back to 0.
        goodId = getIntent().getExtras().getInt("goodId");
        goodsIndex = getIntent().getIntExtra("goodsIndex", 0);
        categoryIndex = getIntent().getIntExtra("categoryIndex", 0);
        String bindMoneyStr = getIntent().getStringExtra("bindMoney");
        seatNo = getIntent().getStringExtra("seatNo");
        // An empty string leaves bindMoney null; for example "15.555" becomes 15.56 after half-up
        // rounding to two places.
        if (bindMoneyStr.length() > 0) {
            bindMoney = new BigDecimal(bindMoneyStr).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        // findViews must run before bindClickListeners and loadGoodsDetail, since both use the
        // fields it sets.
        initTitleBar();
        findViews();
        bindClickListeners();
        loadGoodsDetail();
        clearCartButton.setOnClickListener(this);

        finishReceiver = new FinishBroadcast();
        // Both receivers registered here are paired with unregisterReceiver calls in onDestroy.
        registerReceiver(finishReceiver, new IntentFilter("intentActionPayOk"));

        cartReceiver = new CartResetReceiver(this);
        registerReceiver(cartReceiver, new IntentFilter("bindMoney0"));

    }

    private void bindClickListeners() {
        settleButton.setOnClickListener(this);

        cartPopupButton.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        findViewById(R.id.close_popup_btn).setOnClickListener(this);

    }

    private void findViews() {
        coverImage = (ImageView) findViewById(R.id.ic_cover);
        nameText = (TextView) findViewById(R.id.tv_name);
        saleCountText = (TextView) findViewById(R.id.tv_sale_count);

        favRateText = (TextView) findViewById(R.id.tv_fav_rate);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        descriptionText = (TextView) findViewById(R.id.tv_summary);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        priceNewText = (TextView) findViewById(R.id.tv_price_new);
        cartTotalText = (TextView) findViewById(R.id.tv_cart_total);
        priceOldText = (TextView) findViewById(R.id.tv_price_old);
        tagsRecycler = (RecyclerView) findViewById(R.id.rv_tags);
        settleButton = (TextView) findViewById(R.id.btn_settle);

        cartPopupButton = (TextView) findViewById(R.id.btn_cart);

        cartBadge = (TextView) findViewById(R.id.text_cart_num);
        cartIcon = (ImageView) findViewById(R.id.ic_cart);

        cartRecycler = (RecyclerView) findViewById(R.id.cart_goods_list);

        cartPanel = (LinearLayout) findViewById(R.id.cart_panel);

        clearCartButton = (TextView) findViewById(R.id.clear_cart_btn);
        // Drawn here so the badge and settle button reflect the shared cart even while the detail
        // request is still pending.
        refreshCartSummary();
    }

    /**
     * Fills the views from goodsDetail, which must already be set. The name adds the unit, so
     * "Apple" with unit "kg" reads "Apple(1kg)". A null old price clears its label, while a zero
     * or negative one leaves the label unchanged. The cart total first shows the item price and is
     * then replaced by refreshCartSummary at the end.
     */
    final void bindGoodsDetail() {
        Picasso.with(this)
                .load(goodsDetail.getCoverUrl())
                .into(coverImage);
        nameText.setText(goodsDetail.getGoodsName() + "(1" + goodsDetail.getUnit() + ")");
        saleCountText.setText("月售" + goodsDetail.getSaleCount() + goodsDetail.getUnit());
        favRateText.setText(goodsDetail.getFavRate() + "%");
        progressBar.setProgress(goodsDetail.getFavRate());
        descriptionText.setText(goodsDetail.getDescription());
        commentCountText.setText("(共" + goodsDetail.getCommentCount() + "人)");
        priceNewText.setText("￥" + goodsDetail.getPriceNew());
        cartTotalText.setText("￥" + goodsDetail.getPriceNew());
        if (goodsDetail.getPriceOld() != null) {
            if (goodsDetail.getPriceOld().floatValue() > 0) {
                priceOldText.setText("(原价：￥" + goodsDetail.getPriceOld() + ")");
            }
        } else {
            priceOldText.setText("");
        }
        showTags();
        refreshCartSummary();
    }

    /**
     * Recomputes the cart from every item in every category, not just this one. Example: two units
     * at 12.50 and one at 3.00 give a count of 3 and a total of 28.00. With bindMoney at 30.00,
     * settle stays disabled and its label shows 2.00 still needed. With an empty cart the badge is
     * hidden and settle is disabled; its label is rewritten only when a positive minimum exists.
     */
    final void refreshCartSummary() {
        cartTotalCount = 0;
        BigDecimal cartPriceTotal = new BigDecimal(0);
        List<Goods> catList = AppContext.getInstance().getGoodsList();
        for (Goods category : catList) {
            List<GoodsDetailBean> goodsList = category.getGoodsList();
            for (GoodsDetailBean goods : goodsList) {
                cartTotalCount += goods.getCartCount();
                // The count is turned into a BigDecimal so the price sum stays exact in decimal
                // rather than going through float.
                BigDecimal countPrice = new BigDecimal(goods.getCartCount());
                cartPriceTotal = cartPriceTotal.add(goods.getPriceNew().multiply(countPrice));
            }
        }
        if (cartTotalCount == 0) {
            cartTotalText.setText("购物车空空如也~");
            cartBadge.setVisibility(View.INVISIBLE);
            cartBadge.setText(cartTotalCount + "");
        } else {
            cartTotalText.setText("￥" + cartPriceTotal.toString());
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(cartTotalCount + "");
        }
        // Settlement is allowed once the cart reaches the minimum amount, if one is set
        if ((bindMoney == null || cartPriceTotal.floatValue() >= bindMoney.floatValue()) && cartTotalCount != 0) {
            settleButton.setEnabled(true);
            settleButton.setText("结算");
        } else {
            settleButton.setEnabled(false);
            if (bindMoney != null) {
                if (bindMoney.floatValue() > 0) {
                    settleButton.setText("还差：￥" + bindMoney.subtract(cartPriceTotal).toString());
                }
            }
        }
    }

    /**
     * Shows the tags in a horizontal list; the raw ArrayList from getTips goes straight to
     * StringImageAdapter.
     */
    private void showTags() {
        ArrayList list = goodsDetail.getTips();
        Log.i(TAG, "标签长度：" + list.size());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        StringImageAdapter adapter = new StringImageAdapter(list, this);
        tagsRecycler.setAdapter(adapter);
        tagsRecycler.setLayoutManager(llm);
    }

    /**
     * Tints the status and navigation bars with the primary color, then builds the title bar with
     * this activity handling both its left and right clicks; onClick acts only on the left id.
     */
    private void initTitleBar() {
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));

        new TitleBarBuilder(this)
                .setTitle("商品详情")
                .setLeftImage(R.drawable.left_arrow)
                .setLeftClickListener(this)
                .setRightImage(R.drawable.order)
                .setRightClickListener(this)
                .build();
    }

    /**
     * Posts {"Id": goodId} as JSON; GoodsDetailCallback receives this activity so it can hand the
     * response back.
     */
    private void loadGoodsDetail() {
        RequestBuilder b = new RequestBuilder();
        String params = b.add("Id", "" + goodId).build().toJsonString();
        Log.i(TAG, params);
        String url = "http://api.shop.example/api/v1/Business/TakeGoodsbyId";
        HttpManager.getInstance().postJson(url, params, new GoodsDetailCallback(this, this));
    }

    /**
     * Builds a fresh list holding only items with a positive cart count across all categories, and
     * sets a new adapter on every call; the clear button later empties this adapter's data.
     */
    private void refreshCartList() {
        List<GoodsDetailBean> cartList = new ArrayList<>();
        List<Goods> catList = AppContext.getInstance().getGoodsList();
        for (Goods category : catList) {
            List<GoodsDetailBean> goodsList = category.getGoodsList();
            for (GoodsDetailBean goods : goodsList) {
                if (goods.getCartCount() > 0) {
                    cartList.add(goods);
                }
            }
        }
        cartAdapter = new GoodsDetailCartAdapter(this, cartList);
        cartRecycler.setAdapter(cartAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        cartRecycler.setLayoutManager(llm);
        cartRecycler.addItemDecoration(
                new LinearDividerDecoration(this, 1));
        cartRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Adds one unit of the item at categoryIndex and goodsIndex in the shared list, then redraws
     * the summary; an index outside the list throws.
     */
    final void addToCart() {
        Goods goods = AppContext.getInstance().getGoodsList().get(categoryIndex);
        GoodsDetailBean good = goods.getGoodsList().get(goodsIndex);
        good.setCartCount(good.getCartCount() + 1);
        refreshCartSummary();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_cart:
                // Starts the add-to-cart animation from the add button toward the cart icon, and
                // attaches a listener that is given this activity.
                CartAnimationUtils.startAnimation(this, cartPopupButton, cartIcon);
                CartAnimationUtils.setAnimationListener(new GoodsDetailCartShakeListener(this));
                break;
            case R.id.ic_cart:
                Log.i(TAG, "购物车被点击");
                // The panel toggles only when the cart holds something; either way its list is
                // rebuilt from the shared counts.
                if (cartTotalCount != 0) {
                    if (cartExpanded) {
                        cartExpanded = false;
                        cartPanel.setVisibility(View.GONE);
                        refreshCartList();
                    } else {
                        cartExpanded = true;
                        cartPanel.setVisibility(View.VISIBLE);
                        refreshCartList();
                    }
                }
                break;
            case R.id.btn_settle:
                // An empty cart shows a toast instead of opening order submission.
                if (cartTotalCount == 0) {
                    TimedToast.showToast(this, "您的购物车是空的", Toast.LENGTH_SHORT);
                } else {
                    startActivity(new Intent(this, SubmitOrderActivity.class));
                }
                break;
            case R.id.clear_cart_btn:
                // Zeroes every count in the shared list, so other screens see the cart emptied
                // too. It then empties the panel's adapter, hides the panel and redraws the
                // summary.
                List<Goods> catList = AppContext.getInstance().getGoodsList();
                for (Goods category : catList) {
                    List<GoodsDetailBean> goodsList = category.getGoodsList();
                    for (GoodsDetailBean goods : goodsList) {
                        goods.setCartCount(0);
                    }
                }
                cartAdapter.getData().clear();
                cartAdapter.notifyDataSetChanged();
                cartPanel.setVisibility(View.GONE);
                refreshCartSummary();
                break;
            case R.id.close_popup_btn:
                cartPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Matches the two registerReceiver calls in onCreate.
        unregisterReceiver(finishReceiver);
        unregisterReceiver(cartReceiver);
        CartAnimationUtils.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshCartSummary();
    }
}
