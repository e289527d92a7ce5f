/*
 * Grid adapter for one page of photos; each cell loads the photo's URL with "-s" appended through
 * PhotoViewHolder. The paged constructor copies photos from the page's start onward, and getCount
 * limits how many of them show. The other constructor shows the whole list.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    /**
     * PhotoViewHolder.bind reads this list and context directly, so the position in getView
     * indexes this list.
     */
    List<Photo> photos;
    Context context;

    private int pageIndex;
    private int pageSize;
    private int totalCount;

    public PhotoAdapter(Context context, List<?> photos){
        this.context = context;
        this.photos = (List<Photo>)photos;
    }

    public PhotoAdapter(Context context, List<?> photos, int pageIndex, int pageSize){
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.photos = new ArrayList<>();
        this.totalCount = photos.size();
        // Example: pageIndex 2 with pageSize 6 copies from index 12 to the end of the source.
        for (int i = pageIndex * pageSize; i < photos.size(); i++) {
            this.photos.add((Photo)photos.get(i));
        }
    }

    @Override
    public int getCount() {
        // Built from the whole list (no page size): every photo shows
        if (pageSize == 0) {
            return photos.size();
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
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null){
            holder = new PhotoViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_wall, null);
            holder.image = (ImageView) convertView.findViewById(R.id.gift_icon);
            convertView.setTag(holder);
        }else holder = (PhotoViewHolder)convertView.getTag();
        holder.bind(position, null);
        return convertView;
    }
}
