/*
 * Represents one picture in a grid. It is either a remote URL with a sort order or a local Bitmap
 * with its file path, and the isUrl flag tells which. Photos compare by their int order, and
 * getOrderList uses that comparison to sort a list in place. Each photo can also carry a click
 * listener that takes a grid position.
 */
package com.jaldalia.leplus.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Photo implements Serializable,Comparable<Photo> {

    private int order;
    private String photoUrl;
    private String bitmapPath;
    private Bitmap photoBitmap;
    private boolean isUrl;
    private onGridViewItemClickListener onClickListener;

    public Photo() {
    }

    public Photo(int order, String photoUrl, boolean isUrl) {
        this.order = order;
        this.photoUrl = photoUrl;
        this.isUrl = isUrl;
    }

    /**
     * This constructor leaves order at 0, so such photos sort before any photo with a positive
     * order.
     */
    public Photo(Bitmap photoBitmap, String bitmapPath, boolean isUrl) {
        this.photoBitmap = photoBitmap;
        this.bitmapPath = bitmapPath;
        this.isUrl = isUrl;
    }

    /**
     * Sorts the given list itself and returns that same reference, so the list must be modifiable.
     * For example, orders 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so photos with equal
     * orders keep their input sequence.
     */
    public static List<Photo> getOrderList(List<Photo> lists) {
        Collections.sort(lists);
        return lists;
    }

    @Override
    public int compareTo(Photo photo) {
        // Orders are compared as numbers, so equal orders compare as 0. A null argument gives 0.
        return photo != null ? Integer.compare(getOrder(), photo.getOrder()) : 0;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getOrder() {
        return order;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public void setIsUrl(boolean url) {
        isUrl = url;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * The Bitmap and the listener appear through their own toString, not as image data.
     */
    @Override
    public String toString() {
        return "Photo{" +
                "order=" + order +
                ", photoUrl='" + photoUrl + '\'' +
                ", bitmapPath='" + bitmapPath + '\'' +
                ", photoBitmap=" + photoBitmap +
                ", isUrl=" + isUrl +
                ", onClickListener=" + onClickListener +
                '}';
    }

    /**
     * Callback that receives the clicked grid position. Photo only stores it, and nothing in this
     * class calls it.
     */
    public interface onGridViewItemClickListener {
        void ongvItemClickListener(int position);
    }
}
