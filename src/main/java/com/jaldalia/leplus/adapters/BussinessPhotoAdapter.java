/*
 * RecyclerView adapter that shows BussinessPhoto items as either normal cells or header cells,
 * chosen once by the viewType passed to the constructor. onCreateViewHolder and onBindViewHolder
 * delegate to createPhotoHolder and bindPhoto, which build BusinessPhotoViewHolder instances and
 * hand each one its photo. openImagePager starts ImagePagerActivity on a list of image URLs,
 * opened at a given index.
 */
package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.BussinessPhoto;
import com.jaldalia.leplus.ui.activity.ImagePagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BussinessPhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BussinessPhoto> photos;
    /**
     * Decides the layout for every holder: 1 selects business_photo_item, and any other value
     * selects the header layout.
     */
    private int viewType;

    public BussinessPhotoAdapter(Context context, List<BussinessPhoto> photos, int viewType) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.viewType = viewType;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((BusinessPhotoViewHolder) holder, position);
    }

    /**
     * Copies the URLs into a new ArrayList and puts it as the Serializable extra "image_urls",
     * with the start index as "image_index".
     */
    protected void openImagePager(int index, List<String> imgs) {
        List<String> imguList = new ArrayList();
        for (int i = 0; i < imgs.size(); i++) {
            imguList.add(imgs.get(i));
        }
        Intent intent = new Intent(this.context, ImagePagerActivity.class);
        intent.putExtra("image_urls", (Serializable) imguList);
        intent.putExtra("image_index", index);
        this.context.startActivity(intent);
    }

    public BusinessPhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        View view;
        BusinessPhotoViewHolder holder;
        // The per-call viewType argument is not consulted; the constructor's value decides. Each
        // holder is marked non-recyclable.
        if (this.viewType == 1) {
            view = this.inflater.inflate(R.layout.business_photo_item, parent, false);
            holder = new BusinessPhotoViewHolder(this, view);
            holder.setIsRecyclable(false);
        } else {
            view = this.inflater.inflate(R.layout.business_photo_item_header, parent, false);
            holder = new BusinessPhotoViewHolder(this, view);
            holder.setIsRecyclable(false);
        }
        return holder;
    }

    public void bindPhoto(BusinessPhotoViewHolder holder, int position) {
        // Rebuilds a list of the entries that are BussinessPhoto instances, which drops null
        // entries, and binds the one at position. Position must be below the size of that list.
        List<BussinessPhoto> bussinessPhotos = new ArrayList();
        for (int i = 0; i < this.photos.size(); i++) {
            if (this.photos.get(i) instanceof BussinessPhoto) {
                bussinessPhotos.add(this.photos.get(i));
            }
        }
        holder.bindPhoto(bussinessPhotos.get(position));
    }
}
