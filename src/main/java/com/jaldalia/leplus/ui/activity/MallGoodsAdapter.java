/*
 * Binds MallActivity's goods list to a RecyclerView. createGoodsViewHolder inflates item_goods
 * into a GoodsViewHolder linked to this adapter. bindGoodsViewHolder fills each row from its
 * GoodsDetailBean: the Picasso cover, a shortened name, the unit, the prices, the rating and a
 * stepper showing the cart count. Stepper changes go to a GoodsStepperListener, and row taps go
 * through GoodsViewClickListener to the optional OnGoodsClickListener. The list is held by
 * reference, so changes to it need a notify call on the adapter.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.GoodsDetailBean;

import java.util.List;

/**
 * RecyclerView adapter for the goods of the selected category, one GoodsViewHolder per row.
 */
public class MallGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Used only for Picasso loads. Inflation takes its context from the parent view instead.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsDetailBean> goodsList;
    /**
     * Read at bind time. Setting it after rows are bound leaves those rows without a click handler
     * until they bind again.
     */
    OnGoodsClickListener listener;
    final MallActivity activity;

    public MallGoodsAdapter(MallActivity activity, Context context, List goods) {
        this.activity = activity;
        // Stored by reference, not copied. A null list gives zero rows in getItemCount.
        this.goodsList = goods;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return (goodsList != null && goodsList.size() > 0) ? goodsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        // createGoodsViewHolder ignores viewType and always inflates item_goods.
        return position;
    }

    public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so the index is in range here.
        GoodsDetailBean bean = goodsList.get(position);
        // Picasso replaces any pending load on the same ImageView, so a reused holder ends up
        // showing this bean's cover.
        Picasso.with(context).load(bean.getCoverUrl()).into(holder.goodsImage);

        // Names longer than 9 characters show the first 8 plus "...", so a 10-character name shows
        // 8.
        holder.nameText.setText(bean.getGoodsName().length() > 9 ? bean.getGoodsName().substring(0, 8) + "..." : bean.getGoodsName());
        // The unit is wrapped in brackets, so kg shows as (kg).
        holder.unitText.setText("(" + bean.getUnit() + ")");
        // getPriceNew is dereferenced directly and must not be null.
        holder.priceText.setText(bean.getPriceNew().toString());
        // The old price is set only when present, prefixed with ￥.
        if (bean.getPriceOld() != null) {
            holder.oldPriceText.setText(new StringBuffer("￥").append(bean.getPriceOld().toString()));
        }
        // getStar goes straight to setRating; the bar's own step and maximum decide how it is
        // drawn.
        holder.ratingBar.setRating(bean.getStar());
        //更新购物车显示
        holder.stepper.setValue(bean.getCartCount());
        // Rebinding replaces the stepper listener so it matches this position, bean and holder.
        holder.stepper.setOnValueChangeListener(new GoodsStepperListener(this, position, bean, holder));
        // The row click handler is attached only if a listener was set before binding.
        if (listener != null) {
            holder.itemView.setOnClickListener(new GoodsViewClickListener(this, holder));
        }
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        // Set this before rows bind, because the row click handler is attached only during
        // binding.
        this.listener = listener;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the parent on each call.
        inflater = LayoutInflater.from(parent.getContext());
        //商品内容
        return new GoodsViewHolder(this, inflater.inflate(R.layout.item_goods, parent, false));
    }

    /**
     * Position 2 of a three-item list returns the last bean, and position 3 returns null.
     */
    public GoodsDetailBean getGoods(int position) {
        // Returns null at or past the end of the list.
        return (position >= goodsList.size()) ? null : goodsList.get(position);
    }
}
