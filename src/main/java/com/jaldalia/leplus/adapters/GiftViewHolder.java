/*
 * Holds one gift cell's views, which GiftPageAdapter.getView looks up once, and binds a gift into
 * them by reading the owning adapter's list at the given index.
 */
package com.jaldalia.leplus.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.gift.LocalGift;

class GiftViewHolder {
    LinearLayout container;
    ImageView icon;
    TextView title;
    final GiftPageAdapter adapter;

    GiftViewHolder(GiftPageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * data is ignored. index must lie within the adapter's items.
     */
    protected void bind(int index, Object data){
        LocalGift gift = adapter.items.get(index);
        icon.setImageResource(gift.getGiftImageRes());
        title.setText(gift.getGiftName());
    }
}
