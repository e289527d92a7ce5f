/*
 * Holds the views of one business photo row and fills them from a BussinessPhoto. The pictures go
 * to a nine-image grid whose adapter sends image taps back through the owning
 * BussinessPhotoAdapter, and the text views get the content and the publish time.
 */
package com.jaldalia.leplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.ninegridimage.NineGridAdapter;
import com.jaldalia.leplus.adapters.ninegridimage.NineGridImageView;
import com.jaldalia.leplus.model.BussinessPhoto;

public class BusinessPhotoViewHolder extends RecyclerView.ViewHolder {

    final BussinessPhotoAdapter adapter;

    private TextView contentText;
    private TextView timeText;
    private NineGridImageView imageGrid;
    private RelativeLayout contentLayout;

    /**
     * Each holder gets its own grid adapter that points back to it, so a tap can reach adapter.
     * The constructor sets it on the grid.
     */
    NineGridAdapter<String> imageAdapter = new BusinessPhotoImageAdapter(this);

    public BusinessPhotoViewHolder(BussinessPhotoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.contentText = (TextView)itemView.findViewById(R.id.title);
        this.timeText = (TextView)itemView.findViewById(R.id.create_time);
        this.imageGrid = (NineGridImageView)itemView.findViewById(R.id.images);
        this.imageGrid.setAdapter(imageAdapter);
        this.contentLayout = (RelativeLayout)itemView.findViewById(R.id.content_layout);

    }

    public void bindPhoto(BussinessPhoto photo){
        imageGrid.setImagesData(photo.getPictures());
        imageGrid.setFirst(true);
        contentText.setText(photo.getContent());
        timeText.setText(photo.getPublishTime());
        // Content longer than 18 characters, e.g. 19, is set to exactly two lines.
        if (photo.getContent().length() > 18){
            contentText.setLines(2);
        }
    }
}
