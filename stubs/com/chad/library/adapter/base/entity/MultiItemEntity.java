// Stand-in for BaseRecyclerViewAdapterHelper 1.x: entity.MultiItemEntity (an item that names its view type).
package com.chad.library.adapter.base.entity;

public abstract class MultiItemEntity {
    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
