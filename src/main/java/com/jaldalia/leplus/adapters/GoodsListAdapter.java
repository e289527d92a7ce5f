/*
 * RecyclerView adapter for the category list. Each row shows a category name and an icon chosen by
 * its id, and the row at selectedPosition is highlighted. Clicks go through GoodsClickListener to
 * the OnGoodsClickListener set on the adapter, and setSelectedPosition moves the highlight by
 * rebinding all rows.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Goods;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    private List<Goods> goods;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Index of the highlighted row. The constructor always overwrites the starting 1, and a value
     * outside the list highlights no row.
     */
    private int selectedPosition = 1;
    /**
     * selectedLayout and selectedView hold the views of the row last bound at selectedPosition.
     * They stay null until that row has been bound.
     */
    private LinearLayout selectedLayout;
    private View selectedView;


    public GoodsListAdapter(Context context, List<Goods> goods, int selectedPosition){
        this.goods = goods;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return goods != null && goods.size() > 0 ? goods.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        GoodsListViewHolder holder = (GoodsListViewHolder)h;
        bindViewHolder(holder, position);
    }

    /**
     * GoodsClickListener reads this at click time. A row gets a click handler only if this is
     * non-null when the row is bound.
     */
    OnGoodsClickListener listener;
    public void setOnItemClickListener(OnGoodsClickListener listener){
        this.listener = listener;
    }

    public void bindViewHolder(GoodsListViewHolder holder, int position){
        Goods good = goods.get(position);
        holder.name.setText(good.getConfName());
        // Ids 1 to 10 each pick their icon; any other id leaves the icon background as it was.
        switch (good.getConfId()){
            case 1: holder.icon.setBackgroundResource(R.drawable.ic_category_1);break;
            case 2: holder.icon.setBackgroundResource(R.drawable.ic_category_2);break;
            case 3: holder.icon.setBackgroundResource(R.drawable.ic_category_3);break;
            case 4: holder.icon.setBackgroundResource(R.drawable.ic_category_4);break;
            case 5: holder.icon.setBackgroundResource(R.drawable.ic_category_5);break;
            case 6: holder.icon.setBackgroundResource(R.drawable.ic_category_6);break;
            case 7: holder.icon.setBackgroundResource(R.drawable.ic_category_7);break;
            case 8: holder.icon.setBackgroundResource(R.drawable.ic_category_8);break;
            case 9: holder.icon.setBackgroundResource(R.drawable.ic_category_9);break;
            case 10: holder.icon.setBackgroundResource(R.drawable.ic_category_10);break;
        }
        // The selected row gets a grey background and its mark, and any other row loses them. These
        // views are stored so that getSelectedLayout and getSelectedView return the holder last
        // bound at this position.
        if (position == selectedPosition){
            selectedLayout = holder.container;
            selectedLayout.setBackgroundColor(Color.parseColor("#E5E5E5"));
            selectedView = holder.selectedMark;
            selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.TRANSPARENT);
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
        if (listener != null){
            holder.itemView.setOnClickListener(new GoodsClickListener(this, holder));
        }
    }

    public GoodsListViewHolder createHolder(ViewGroup parent, int viewType){
        // Takes the inflater from the parent's context, not from the context field, and stores it
        // again each time a holder is created.
        inflater = LayoutInflater.from(parent.getContext());
        return new GoodsListViewHolder(this, inflater.inflate(R.layout.item_category, parent, false));
    }

    public LinearLayout getSelectedLayout() {
        return selectedLayout;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds every visible row, so the old row loses its highlight and
        // the new row gains it.
        this.notifyDataSetChanged();
    }

    public Goods getItemAt(int position){
        // Returns null for a position at or past the end; a negative position still throws.
        return position < goods.size() ? goods.get(position) : null;
    }
}
