/*
 * Backs the comment photo grid. Each PhotoItem shows as a square cell with a delete button, and a
 * trailing add cell follows while fewer than four photos are held. Cell size is worked out from
 * the grid's width on every getView call. The photo list is kept by reference, not copied.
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

import com.jaldalia.leplus.R;

import java.util.ArrayList;

@SuppressLint({"HandlerLeak"})
public class PhotoGridAdapter extends BaseAdapter {
    final OrderCommentActivity activity;
    // editMode and selectedPosition are set and read only through their accessors; getView does
    // not use them.
    private boolean editMode;
    private GridView gridView;
    private LayoutInflater inflater;
    ArrayList<PhotoItem> photos;
    private int selectedPosition =  -1;

    // context gives the inflater. gridView is read for its width, padding and spacing when cells
    // are sized.
    public PhotoGridAdapter(OrderCommentActivity activity, Context context, ArrayList photos, GridView gridView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.gridView = gridView;
    }

    public PhotoItem getPhoto(int position) {
        return this.photos.get(position);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    // one extra cell for the "add photo" button until four photos are chosen
    @Override
    public int getCount() {
        // For example, 0 photos give 1 cell, 3 give 4 cells, and 4 give 4 cells with no add cell.
        return this.photos.size() != 4?this.photos.size() + 1:4;
    }

    @Override
    public Object getItem(int position) {
        return this.getPhoto(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // A new cell is inflated once and its two image views are cached in the tag; recycled
        // cells reuse them.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_order_comment_photo, parent, false);
            holder = new PhotoViewHolder(this);
            holder.imageView = (ImageView)convertView.findViewById(R.id.grid_photo_image);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.grid_photo_delete);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder)convertView.getTag();
        }

        int spacing = this.gridView.getHorizontalSpacing();
        // Four columns share the width left after three gaps and the side padding. For example,
        // width 1080, spacing 10 and padding 20 on each side give (1080 - 30 - 40) / 4 = 252
        // pixels.
        int cellSize = (this.gridView.getWidth() - 3 * spacing - this.gridView.getPaddingLeft() - this.gridView.getPaddingRight()) / 4;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellSize, cellSize);
        holder.imageView.setLayoutParams(params);
        // The add cell sits at index photos.size(), right after the last photo.
        if(position == this.photos.size()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_photo_add));
            // A recycled photo cell may arrive here with its delete button still showing.
            holder.deleteButton.setVisibility(View.GONE);
            if(position == 4) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            PhotoItem photo = this.getPhoto(position);
            holder.imageView.setImageBitmap(photo.getBitmap());
            // Reset to visible because this view may previously have been the add cell, where the
            // button was hidden.
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A new listener is made on each bind with this cell's photo and position, so a tap
            // deletes what the cell shows now.
            holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, photo, position));
        }

        return convertView;
    }
}
