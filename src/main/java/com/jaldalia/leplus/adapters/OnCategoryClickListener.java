package com.jaldalia.leplus.adapters;

/**
 * Click on a goods category row; GoodsListAdapter takes it as its OnGoodsClickListener.
 */
public interface OnCategoryClickListener extends OnGoodsClickListener {
}
