/*
 * Grid adapter for one page of local gifts; each cell shows the gift's image resource and name
 * through GiftViewHolder. Built with a page index and size, it copies the items from the page's
 * start onward, and getCount limits how many of them show. Built without them, it shows the whole
 * list it was given.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.gift.LocalGift;

import java.util.ArrayList;
import java.util.List;

public class GiftPageAdapter extends BaseAdapter {
    /**
     * GiftViewHolder.bind reads this list directly, so position i in getView indexes this list.
     * For a paged adapter the list begins at the page's first item.
     */
    List<LocalGift> items;
    private Context context;

    private int pageIndex;
    private int pageSize;
    private int totalCount;

    public GiftPageAdapter(Context context, List<?> items){
        this.context = context;
        this.items = (List<LocalGift>)items;
    }

    public GiftPageAdapter(Context context, List<?> items, int pageIndex, int pageSize){
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.items = new ArrayList<>();
        this.totalCount = items.size();
        // Copies from the page's first item to the end of the source, e.g. page 1 of size 8 copies
        // from index 8 onward. getCount keeps the shown cells within the page.
        for (int i = pageIndex * pageSize; i < items.size(); i++) {
            this.items.add((LocalGift)items.get(i));
        }
    }

    @Override
    public int getCount() {
        // Built from the whole list (no page size): every item shows
        if (pageSize == 0) {
            return items.size();
        }
        // The last page only holds the remaining items
        int pageAmount = totalCount / pageSize;
        if (pageIndex == pageAmount) {
            return
                    totalCount - (pageAmount) * pageSize;
        }
        return pageSize;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GiftViewHolder holder;
        if (convertView == null){
            holder = new GiftViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_page, null);
            holder.container = (LinearLayout)convertView.findViewById(R.id.item_layout);
            holder.icon = (ImageView)convertView.findViewById(R.id.gift_icon);
            holder.title = (TextView)convertView.findViewById(R.id.gift_title);
            convertView.setTag(holder);
        }else holder = (GiftViewHolder)convertView.getTag();
        holder.bind(i, null);
        return convertView;
    }
}
