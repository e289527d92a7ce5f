package com.jaldalia.leplus.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Gift;
import com.jaldalia.leplus.ui.customview.CircleImageView;

import java.util.List;

public class GiftMultiTypeAdapter extends BaseMultiItemQuickAdapter<Gift> {

    /**
     * These are the view type ids returned by getDefItemViewType. Each one is registered with a layout in the
     * constructor.
     */
    private final static int TYPE_LEFT = 0;
    /**
     * Middle positions that are odd use this type; even ones use TYPE_LEFT.
     */
    private final static int TYPE_RIGHT = 1;
    /**
     * Only position 0 gets this type, and it shares the left layout.
     */
    private final static int TYPE_TOP = 2;
    /**
     * Given to the last position when it is even; it is also drawn with the left layout.
     */
    private final static int TYPE_BOTTOM_LEFT = 3;
    /**
     * Given to the last position when it is odd; it is drawn with the right layout.
     */
    private final static int TYPE_BOTTOM_RIGHT = 4;
    /**
     * Read only in getDefItemViewType, and only for its size.
     */
    private List<Gift> gifts;

    public GiftMultiTypeAdapter(Context context, List<Gift> data) {
        super(data);
        addItemType(TYPE_LEFT, R.layout.item_gift_left);
        addItemType(TYPE_RIGHT, R.layout.item_gift_right);
        addItemType(TYPE_TOP, R.layout.item_gift_left);
        addItemType(TYPE_BOTTOM_LEFT, R.layout.item_gift_left);
        addItemType(TYPE_BOTTOM_RIGHT, R.layout.item_gift_right);
        // Used by getDefItemViewType to find the last position, so it must be the same list the adapter displays.
        gifts = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        String sendByName = item.getSendByName();
        // Names over 15 characters are cut to their first 13 and given "...". A 20-character name
        // therefore shows as 16 characters, while names of 15 or fewer pass through unchanged.
        if (sendByName.length() > 15) {
            StringBuilder builder = new StringBuilder(item.getSendByName());
            builder.setLength(13);
            builder.append("...");
            sendByName = builder.toString();
        }

        // All five branches bind the same avatar, time, name, gift name, amount and total. They
        // differ only in the logged tag and in which node view is hidden.
        switch (helper.getItemViewType()) {
            case TYPE_LEFT:
                Picasso.with(mContext).load(item.getSendByHead()).into((CircleImageView) helper.getView(R.id.headImage));
                helper.setText(R.id.timeText, item.getTimeSp()).
                        setText(R.id.nickNameText, sendByName).setText(R.id.giftNameText, item.getGiftName())
                        .setText(R.id.itemTip, Integer.toString(item.getGiftAmount())).setText(R.id.totalText, Integer.toString(item.getGiftAggregate()));
                Log.e("position", "convert L positoin: " + position);
                break;
            case TYPE_RIGHT:
                Picasso.with(mContext).load(item.getSendByHead()).into((CircleImageView) helper.getView(R.id.headImage));
                helper.setText(R.id.timeText, item.getTimeSp()).
                        setText(R.id.nickNameText, sendByName).setText(R.id.giftNameText, item.getGiftName())
                        .setText(R.id.itemTip, Integer.toString(item.getGiftAmount())).setText(R.id.totalText, Integer.toString(item.getGiftAggregate()));
                Log.e("position", "convert R positoin: " + position);
                break;
            case TYPE_TOP:
                Picasso.with(mContext).load(item.getSendByHead()).into((CircleImageView) helper.getView(R.id.headImage));
                helper.setText(R.id.timeText, item.getTimeSp()).
                        setText(R.id.nickNameText, sendByName).setText(R.id.giftNameText, item.getGiftName())
                        .setText(R.id.itemTip, Integer.toString(item.getGiftAmount())).setText(R.id.totalText, Integer.toString(item.getGiftAggregate()));
                // The first row hides its topNode with INVISIBLE, so the view still takes up its
                // space in the layout.
                helper.getView(R.id.topNode).setVisibility(View.INVISIBLE);
                Log.e("position", "convert T positoin: " + position);
                break;
            case TYPE_BOTTOM_LEFT:
                Picasso.with(mContext).load(item.getSendByHead()).into((CircleImageView) helper.getView(R.id.headImage));
                helper.setText(R.id.timeText, item.getTimeSp()).
                        setText(R.id.nickNameText, sendByName).setText(R.id.giftNameText, item.getGiftName())
                        .setText(R.id.itemTip, Integer.toString(item.getGiftAmount())).setText(R.id.totalText, Integer.toString(item.getGiftAggregate()));
                // The last row hides its botToNode; INVISIBLE keeps the layout's spacing.
                helper.getView(R.id.botToNode).setVisibility(View.INVISIBLE);
                Log.e("position", "convert BL positoin: " + position);
                break;
            case TYPE_BOTTOM_RIGHT:
                Picasso.with(mContext).load(item.getSendByHead()).into((CircleImageView) helper.getView(R.id.headImage));
                helper.setText(R.id.timeText, item.getTimeSp()).
                        setText(R.id.nickNameText, sendByName).setText(R.id.giftNameText, item.getGiftName())
                        .setText(R.id.itemTip, Integer.toString(item.getGiftAmount())).setText(R.id.totalText, Integer.toString(item.getGiftAggregate()));
                helper.getView(R.id.botToNode).setVisibility(View.INVISIBLE);
                Log.e("position", "convert BR positoin: " + position);
                break;

        }

    }

    @Override
    protected int getDefItemViewType(int position) {
        Log.e("position", "getDefItemViewType position: " + position);
        Log.e("gifts.size", "gifts.size()n: " + gifts.size());
        // Position 0 is tested first, so a one-item list gets TYPE_TOP rather than a bottom type.
        // With four items, 0 is TYPE_TOP, 1 is TYPE_RIGHT, 2 is TYPE_LEFT, and 3, the last and
        // odd, is TYPE_BOTTOM_RIGHT.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == gifts.size() - 1) {
            if (position % 2 == 0) {
                return TYPE_BOTTOM_LEFT;
            } else {
                return TYPE_BOTTOM_RIGHT;
            }
        } else {
            if (position % 2 == 0) {
                return TYPE_LEFT;
            } else {
                return TYPE_RIGHT;
            }
        }
    }
}
