/*
 * Adapter for the add-comment photo grid. It shows up to four photos and, while fewer than four
 * are present, a trailing add-photo cell. Cells are square and sized from the GridView's current
 * width so four fit in a row. Each photo cell gets an ImageDeleteClick bound to its position, and
 * that listener edits the images list and refreshes this adapter.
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

@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {

    final AddCommentActivity activity;

    private LayoutInflater inflater;
    /**
     * Package-visible so ImageDeleteClick can remove items from it directly.
     */
    ArrayList<ImageItem> images;
    private GridView gridView;

    private boolean deleteMode;

    /**
     * Starts at -1, outside any valid position; this class only stores and returns it.
     */
    private int selectedPosition = -1;

    public ImageGridAdapter(AddCommentActivity activity, Context context, ArrayList<ImageItem> images, GridView gridView) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.gridView = gridView;
    }

    public ImageItem getImage(int position) {
        return images.get(position);
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // At four photos the add cell is dropped, so the count stays 4. Otherwise one extra cell
        // follows the photos: 0 photos give 1 cell and 3 give 4.
        if (images.size() == 4) {
            return 4;
        }
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridHolder holder;
        // New cells are inflated and their two image views are cached in a holder. Recycled views
        // reuse the holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_image_grid, parent, false);
            holder = new ImageGridHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.viewDelete);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertView.getTag();
        }

        int horizontalSpace = gridView.getHorizontalSpacing();
        // Subtracts the three gaps between four columns and both side paddings, then splits the
        // rest evenly. A 1000 px grid with 20 px spacing and 10 px padding on each side gives
        // (1000 - 60 - 20) / 4 = 230 px.
        int width = (gridView.getWidth() - horizontalSpace * 3 - gridView.getPaddingLeft() - gridView.getPaddingRight()) / 4;
        // The same value serves as width and height, so every tile is square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        holder.image.setLayoutParams(params);
        if (position == images.size()) { // 最后一个加号图标
            holder.image.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_add_photo));
            holder.deleteView.setVisibility(View.GONE);

            if (position == 4) { // 只显示四张图片
                holder.image.setVisibility(View.GONE);
            }
        } else {
            ImageItem item = getImage(position);
            holder.image.setImageBitmap(item.getBitmap());
            holder.deleteView.setVisibility(View.VISIBLE);
            // A new listener is bound on every call, because a recycled convertView may now show a
            // different position.
            holder.deleteView.setOnClickListener(new ImageDeleteClick(this, item, position));
        }

        return convertView;
    }
}
