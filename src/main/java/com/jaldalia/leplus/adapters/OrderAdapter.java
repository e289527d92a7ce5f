/*
 * Binds orders to order_item rows: a business header, up to four goods lines, the total quantity
 * and amount, then a pair of action buttons chosen by the order's stage. convert runs
 * bindOrderInfo before bindOrderButtons, so the button step overrides the state text set by the
 * first. Each button gets a small click listener object holding this adapter, the order and the
 * position. When clicked, that object calls the shared listener field, which is how actions reach
 * the screen that owns the list.
 */
package com.jaldalia.leplus.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.model.Order.GoodsBean;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<Order> {
    /**
     * The getOrderIndex values, one per button set in bindOrderButtons.
     */
    private final int indexClosed = 0;
    private final int indexDelivery = 2;
    private final int indexPay = 1;
    private final int indexReview = 3;
    /**
     * Package-visible so the click listener classes can read it at click time. It may be null, in
     * which case the action buttons get no click handlers during binding.
     */
    OrderActionListener listener;

    public OrderAdapter(List<Order> data) {
        super(data);
        // Every order uses item type 0 and the order_item layout.
        addItemType(0, R.layout.order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item, int position) {
        bindOrderInfo(helper, item, position);
        bindOrderButtons(helper, item, position);
    }

    /**
     * Rows bound while this is null get no new action handlers until they are bound again, so set
     * it before the list is bound.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    private void bindOrderInfo(BaseViewHolder helper, Order item, int position) {
        // The amount is shown with a "￥" prefix. The state text set here is replaced again in
        // bindOrderButtons for stage indexes 0 to 3.
        helper.setText(R.id.business_name, item.getBusinessName()).setText(R.id.order_state, "" + item.getOrderStateDes()).setText(R.id.order_sum, "￥" + item.getTotalAmount());
        Picasso.with(this.mContext).load(item.getBusinessLogo()).into((CircleImageView) helper.getView(R.id.business_head));
        // Both the name and the logo open the business detail screen through a lookup in the
        // app-wide business list.
        helper.getView(R.id.business_name).setOnClickListener(new BussinessDetailClickListener(this, item));
        helper.getView(R.id.business_head).setOnClickListener(new BussinessDetailLookupListener(this, item));
        List<GoodsBean> items = item.getGoods();
        // More than four goods shows the "more" marker. INVISIBLE rather than GONE keeps the
        // marker's space in the layout when it is hidden.
        if (items.size() > 4) {
            helper.getView(R.id.order_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.order_more).setVisibility(View.INVISIBLE);
        }
        // Counts units over all goods, not just the four shown; goods with amounts 2, 1 and 3 give
        // 6, displayed as "共6件商品，实付".
        int orderCount = 0;
        for (GoodsBean goods : item.getGoods()) {
            orderCount += goods.getAmount();
        }
        // Fills the four fixed rows item1 to item4 from the first four goods. A row with no goods
        // behind it is set GONE, so a reused view drops old lines. With three goods, item1 to
        // item3 are shown and item4 is hidden.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    if (items.size() > 0) {
                        helper.getView(R.id.item1).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item1_name, items.get(i).getGoodsName()).setText(R.id.item1_num, "x" + items.get(i).getAmount());
                    } else {
                        helper.getView(R.id.item1).setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (items.size() > 1) {
                        helper.getView(R.id.item2).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item2_name, items.get(i).getGoodsName()).setText(R.id.item2_num, "x" + items.get(i).getAmount());
                    } else {
                        helper.getView(R.id.item2).setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (items.size() > 2) {
                        helper.getView(R.id.item3).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item3_name, items.get(i).getGoodsName()).setText(R.id.item3_num, "x" + items.get(i).getAmount());
                    } else {
                        helper.getView(R.id.item3).setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (items.size() > 3) {
                        helper.getView(R.id.item4).setVisibility(View.VISIBLE);
                        helper.setText(R.id.item4_name, items.get(i).getGoodsName()).setText(R.id.item4_num, "x" + items.get(i).getAmount());
                    } else {
                        helper.getView(R.id.item4).setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        helper.setText(R.id.order_amount, "共" + orderCount + "件商品，实付");
    }

    private void bindOrderButtons(BaseViewHolder helper, Order item, int position) {
        // The stages set the button area, the button visibility, the state text and its colour,
        // because rows are reused and would otherwise keep the previous order's look. Index values
        // outside 0 to 3 change nothing here.
        switch (item.getOrderIndex()) {
            // Closed orders hide the whole button area and show the state in the hint colour.
            case indexClosed:
                helper.getView(R.id.button_part).setVisibility(View.GONE);
                helper.getView(R.id.button1).setVisibility(View.GONE);
                helper.getView(R.id.button2).setVisibility(View.GONE);
                helper.setText(R.id.order_state, item.getOrderStateDes());
                ((TextView) helper.getView(R.id.order_state)).setTextColor(this.mContext.getResources().getColor(R.color.base_color_text_hint));
                break;
            // Unpaid orders show pay on button1 and cancel on button2; both are wired only when a
            // listener is set.
            case indexPay:
                helper.getView(R.id.button_part).setVisibility(View.VISIBLE);
                helper.getView(R.id.button1).setVisibility(View.VISIBLE);
                helper.getView(R.id.button2).setVisibility(View.VISIBLE);
                helper.setText(R.id.button1, "去支付").setText(R.id.button2, "取消订单").setText(R.id.order_state, item.getOrderStateDes());
                ((TextView) helper.getView(R.id.order_state)).setTextColor(this.mContext.getResources().getColor(R.color.orange));
                if (this.listener != null) {
                    helper.getView(R.id.button1).setOnClickListener(new PayClickListener(this, item, position));
                    helper.getView(R.id.button2).setOnClickListener(new CancelClickListener(this, item, position));
                }
                break;
            // Delivery stage: button1 confirms delivery and button2 requests a refund. Which of
            // them is visible depends on getOrderState.
            case indexDelivery:
                ((TextView) helper.getView(R.id.order_state)).setTextColor(this.mContext.getResources().getColor(R.color.orange));
                helper.setText(R.id.order_state, item.getOrderStateDes()).setText(R.id.button1, "确认送达").setText(R.id.button2, "申请退款");
                // States 2 and 3 show only the refund button, 4 shows only the confirm button, 5
                // shows the empty button area and 7 hides the area. Any other state leaves the
                // three views as they were before this call.
                switch (item.getOrderState()) {
                    case 2:
                        helper.getView(R.id.button_part).setVisibility(View.VISIBLE);
                        helper.getView(R.id.button1).setVisibility(View.GONE);
                        helper.getView(R.id.button2).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        helper.getView(R.id.button_part).setVisibility(View.VISIBLE);
                        helper.getView(R.id.button1).setVisibility(View.GONE);
                        helper.getView(R.id.button2).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        helper.getView(R.id.button_part).setVisibility(View.VISIBLE);
                        helper.getView(R.id.button1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.button2).setVisibility(View.GONE);
                        break;
                    case 5:
                        helper.getView(R.id.button_part).setVisibility(View.VISIBLE);
                        helper.getView(R.id.button1).setVisibility(View.GONE);
                        helper.getView(R.id.button2).setVisibility(View.GONE);
                        break;
                    case 7:
                        helper.getView(R.id.button_part).setVisibility(View.GONE);
                        helper.getView(R.id.button1).setVisibility(View.GONE);
                        helper.getView(R.id.button2).setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                if (this.listener != null) {
                    // Button1 goes through ConfirmDeliveryClickListener, which sends an urge
                    // instead of a confirmation when the state is 2 or 3.
                    helper.getView(R.id.button1).setOnClickListener(new ConfirmDeliveryClickListener(this, item, position));
                    helper.getView(R.id.button2).setOnClickListener(new RefundClickListener(this, item, position));
                }
                break;
            // Finished orders always show reorder; the review button is hidden once
            // getHasComment() returns 1.
            case indexReview:
                helper.getView(R.id.button_part).setVisibility(View.VISIBLE);
                helper.getView(R.id.button2).setVisibility(View.VISIBLE);
                if (item.getHasComment() == 1) {
                    helper.getView(R.id.button1).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.button1).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.button1, "去评价").setText(R.id.button2, "再来一单").setText(R.id.order_state, item.getOrderStateDes());
                ((TextView) helper.getView(R.id.order_state)).setTextColor(this.mContext.getResources().getColor(R.color.base_color_text_hint));
                if (this.listener != null) {
                    helper.getView(R.id.button1).setOnClickListener(new CommentClickListener(this, item, position));
                    helper.getView(R.id.button2).setOnClickListener(new ReorderClickListener(this, item, position));
                }
                break;
            default:
                break;
        }
    }
}
