/*
 * RecyclerView adapter for the goods of an order. Each row shows the name, the count and prices
 * multiplied by the count; the old price and the discount mark appear only where an old price is
 * set. The adapter keeps its own copy of the goods, and setGoods replaces it in place and then
 * refreshes every row.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.GoodsDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsDetailAdapter extends RecyclerView.Adapter {

    private ArrayList<GoodsDetailBean> goods;
    private Context context;
    private OnGoodsItemTouchListener onItemTouchListener;

    public GoodsDetailAdapter(ArrayList<GoodsDetailBean> goods, Context context){
        // Copied, so later changes to the caller's list do not reach the adapter. A null argument
        // makes addAll throw here.
        this.goods = new ArrayList<>();
        this.goods.addAll(goods);
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        return new GoodsViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        GoodsViewHolder holder = (GoodsViewHolder)h;
        // A row gets a GoodsTouchListener only if a touch listener was set when the row was bound.
        if (onItemTouchListener != null){
            h.itemView.setOnTouchListener(new GoodsTouchListener(this));
        }
        // A null or zero old price hides the discount mark and blanks the old price. Otherwise the old
        // total is shown, e.g. 12.50 x 3 gives "(￥37.50)".
        if (goods.get(position).getPriceOld() == null || goods.get(position).getPriceOld().floatValue() == 0){
            holder.discountMark.setVisibility(View.GONE);
            holder.priceOld.setText("");
        }else {
            holder.discountMark.setVisibility(View.VISIBLE);
            holder.priceOld.setText("(￥"+goods.get(position).getPriceOld().multiply(new BigDecimal(goods.get(position).getCartCount()))+")");
        }
        holder.goodsName.setText(goods.get(position).getGoodsName());
        holder.goodsCount.setText("x" + goods.get(position).getCartCount());
        // BigDecimal multiplication keeps the price's scale, e.g. 9.90 x 2 shows "￥19.80".
        holder.priceNew.setText("￥" + goods.get(position).getPriceNew().multiply(new BigDecimal(goods.get(position).getCartCount())));

    }

    public void setOnItemTouchListener(OnGoodsItemTouchListener listener){
        this.onItemTouchListener = listener;
    }

    public void setGoods(ArrayList<GoodsDetailBean> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's internal list itself, so changes made through it do not call
     * notifyDataSetChanged.
     */
    public ArrayList<GoodsDetailBean> getGoods(){
        return goods;
    }
}
