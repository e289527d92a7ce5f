/*
 * Adapter for SendPhotosActivity's photo grid: each cell shows one Photo from the shared list,
 * followed by an add tile while there are fewer than 10 photos. getView sizes each cell as a
 * square a third of the grid's inner width. It loads URL photos through Picasso and local ones
 * from their bitmap, and gives each delete icon a PhotoRemoveListener that carries the photo and
 * its position. The list is the caller's, so changes made to it elsewhere are seen on the next
 * getCount or getView call. The editing flag and selected position are only stored and read back
 * here; getView uses neither.
 */
package com.jaldalia.leplus.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Photo;

import java.util.ArrayList;

/**
 * 发送图片九宫格Adapter
 */
@SuppressLint("HandlerLeak")
public class PhotoWallGridAdapter extends BaseAdapter {
    final SendPhotosActivity activity;
    /**
     * The constructor keeps the caller's list reference, not a copy.
     */
    ArrayList<Photo> photos;
    private LayoutInflater inflater;
    private boolean editing;
    /**
     * Every cell is sized from this grid, so before it has been laid out its width is 0 and the
     * size goes negative: with 20 spacing and 10 padding a side, (0-40-20)/3 = -20.
     */
    private GridView gridView;
    /**
     * -1 means no item is selected.
     */
    private int selectedPosition = -1;

    public PhotoWallGridAdapter(SendPhotosActivity activity, Context context, ArrayList arrayList, GridView gridView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.photos = arrayList;
        this.gridView = gridView;
    }

    public Photo getPhoto(int position) {
        // Throws IndexOutOfBoundsException at the add tile's position, which equals photos.size().
        // getItem delegates here, so it throws there too.
        return photos.get(position);
    }

    public void setEditing(boolean isEdit) {
        editing = isEdit;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * 获取选中Item的position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 记录GridView中选中Item的position
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * One extra cell for the add tile until 10 photos are present, e.g. 4 photos give 5 cells, 10
     * photos give 10.
     */
    public int getCount() {
        if (photos.size() == 10) {
            return 10;
        }
        return (photos.size() + 1);
    }

    public Object getItem(int item) {
        return getPhoto(item);
    }

    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder holder;
        // Inflates only when no recycled view is offered. The holder kept as the tag saves the two
        // findViewById lookups on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photo_gridview_item, parent, false);
            holder = new PhotoGridViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.photo_delete);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder) convertView.getTag();
        }
        // Three columns share the width left after two horizontal gaps and both paddings; e.g.
        // 1000 wide, 20 spacing, 10 padding each side gives (1000-40-20)/3 = 313.
        int width = (gridView.getWidth() - gridView.getHorizontalSpacing() * 2 - gridView.getPaddingLeft() - gridView.getPaddingRight()) / 3;
        // Width and height are the same value, so each cell is square.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width, width);
        holder.image.setLayoutParams(linearParams);

        // The position just past the last photo is the add tile, which has no delete icon.
        if (position == photos.size()) {
            // 读取drawable文件
            holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.photo_gallery_add));
            holder.deleteView.setVisibility(View.GONE);
            if (position == 10) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            final Photo photo = getPhoto(position);
            // URL photos are loaded through Picasso; local ones show the bitmap already decoded.
            if (photo.isUrl()) {
                Picasso.with(activity.activity).load(photo.getPhotoUrl()).into(holder.image);
            } else {
                holder.image.setImageBitmap(photo.getPhotoBitmap());
            }

            holder.deleteView.setVisibility(View.VISIBLE);
            // A fresh listener on each bind, because a recycled cell must delete the photo now at
            // this position, not the one it showed before.
            holder.deleteView.setOnClickListener(new PhotoRemoveListener(this, photo, position));
        }
        return convertView;
    }

}
