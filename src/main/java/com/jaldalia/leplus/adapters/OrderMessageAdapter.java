/*
 * Binds order notifications to ordermessage_item rows: title, time, amount, payment method label,
 * shop, order number and remark. The retweet button is handed to the library's item-child click
 * handling.
 */
package com.jaldalia.leplus.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.OrderMessage;

import java.util.List;

public class OrderMessageAdapter extends BaseQuickAdapter<OrderMessage> {
    public OrderMessageAdapter(List<OrderMessage> data) {
        super(R.layout.ordermessage_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMessage item, int position) {
        String payType = "";
        // Channels 1 to 4 map to the four payment labels; any other value leaves the label empty.
        switch (item.getPayChannel()) {
            case 1:
                payType = "支付宝";
                break;
            case 2:
                payType = "微信";
                break;
            case 3:
                payType = "银联";
                break;
            case 4:
                payType = "余额";
                break;
            default:
                break;
        }
        // Double.toString always gives at least one decimal place, so an amount of 10 shows as
        // "10.0".
        helper.setText(R.id.type, item.getTitle()).setText(R.id.order_msg_time, item.getTimer()).setText(R.id.order_price, Double.toString(item.getAmount())).setText(R.id.store_btn, payType).setText(R.id.order_msg_shop, item.getShopName()).setText(R.id.ordernum, item.getOrderNo()).setText(R.id.phone_num, item.getRemark()).setOnClickListener(R.id.retweet_btn, new OnItemChildClickListener());
    }
}
