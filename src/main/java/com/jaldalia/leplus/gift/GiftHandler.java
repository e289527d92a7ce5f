/*
 * Turns queued gifts into animated rows in the manager's container, driven by poll, show and
 * remove messages on the manager's handler. A show either adds the gift's count to the row already
 * tagged with the same sender and type key, or inflates a new row. When two rows are already
 * shown, it first queues removal of the older one. The next poll is posted only after the count's
 * scale animation ends, so gifts appear one at a time.
 */
package com.jaldalia.leplus.gift;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.customview.CircleImageView;
import com.jaldalia.leplus.utils.GiftRegistry;

class GiftHandler extends Handler {
    final GiftShowManager manager;

    GiftHandler(GiftShowManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        View giftView;
        switch (msg.what) {
            case GiftShowManager.MSG_POLL:
                // poll() returns null at once on an empty queue rather than blocking the main
                // thread.
                GiftVo gift = manager.pendingGifts.poll();
                if (gift != null) {
                    Message sm = new Message();
                    sm.obj = gift;
                    sm.what = GiftShowManager.MSG_SHOW;
                    manager.handler.sendMessage(sm);
                } else {
                    /**
                     * no pending gift, wait
                     */
                    manager.handler.sendEmptyMessageDelayed(GiftShowManager.MSG_POLL, 1000);
                }
                break;
            case GiftShowManager.MSG_SHOW:
                GiftVo giftDto = (GiftVo) msg.obj;

                // Rows are tagged with the sender id and gift type, so a repeat of the same gift from
                // the same user adds to the existing row instead of creating a new one.
                String giftKey = giftDto.getUserId() + "/" + giftDto.getGiftType();
                int count = giftDto.getNum();

                // findViewWithTag compares tags with equals, so a freshly built key finds a row
                // tagged earlier with the same text.
                giftView = manager.container.findViewWithTag(giftKey);

                /**
                 * set listener
                 */
                manager.scaleAnimation.setAnimationListener(new GiftShowEndListener(this));

                // Both branches end by running the scale animation, and the end listener just set
                // on it posts the next poll after 2 s.
                if (giftView != null) {
                    final MagicTextView tv = (MagicTextView) giftView.findViewById(R.id.shake_gift_count);

                    /**
                     * existed 存在的话往上叠加
                     */
                    int num = (int) tv.getTag();
                    // The count tag holds the running total as an Integer: a total of 3 plus an
                    // incoming 2 shows "X5" and stores 5.
                    num = num + count;
                    tv.setText("X" + num);
                    tv.setTag(num);

                    TextView giveNameView = (TextView) giftView.findViewById(R.id.shake_gift_name);
                    // A fresh name timestamp restarts this row's ten-second timeout and makes it
                    // the newer row when two are compared.
                    giveNameView.setTag(System.currentTimeMillis());
                    tv.startAnimation(manager.scaleAnimation);
                    break;
                }

                /**
                 * not existed，create a new gift item，一个新的礼物
                 */
                /**
                 * 当chidvew的数目不少于2的时候，就把tag时间早的那个给删除了
                 */
                if (manager.container.getChildCount() >= 2) {
                    TextView tv = (TextView) manager.container.getChildAt(0).findViewById(R.id.shake_gift_name);

                    long tv1Time = (long) tv.getTag();
                    TextView tv2 = (TextView) manager.container.getChildAt(1).findViewById(R.id.shake_gift_name);
                    long tv2Time = (long) tv2.getTag();
                    Message mes = new Message();
                    // The row with the older name timestamp is removed: row 0 at 5000 and row 1 at
                    // 8000 gives 5000 > 8000 false, so index 0; equal stamps also pick 0.
                    if (tv1Time > tv2Time) {
                        mes.obj = 1;
                    } else {
                        mes.obj = 0;
                    }
                    mes.what = GiftShowManager.MSG_REMOVE;
                    // Removal is only queued and runs after this message; the new row is appended
                    // at the end, so indices 0 and 1 still name the same rows when it runs.
                    manager.handler.sendMessage(mes);
                }


                // Tags set below are read elsewhere: the row tag is the gift key, the count tag an
                // Integer total, the name tag a millisecond timestamp.
                giftView = LayoutInflater.from(manager.context).inflate(R.layout.fragment_shake_item, null);
                giftView.setTag(giftKey);


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = 10;
                giftView.setLayoutParams(params);


                final MagicTextView tv = (MagicTextView) giftView.findViewById(R.id.shake_gift_count);
                tv.setTag(count);
                tv.setText("X" + count);

                CircleImageView circleImageView = (CircleImageView) giftView.findViewById(R.id.shake_head);
                Picasso.with(manager.context).load(giftDto.getAvatar()).into(circleImageView);
                circleImageView.setTag(circleImageView);


                TextView giveNameView = (TextView) giftView.findViewById(R.id.shake_gift_name);
                Log.e("showgift", " gift info:" + giftDto.toString());
                String senderName = giftDto.isSelf() ? "本大人" : giftDto.getName();
                // Names over 11 characters keep their first 8 plus "...", so a 12-character name
                // shows as 11.
                if (senderName.length() > 11) {
                    senderName = senderName.substring(0, 8) + "...";
                }
                giveNameView.setText(senderName);
                // Stored as a Long so the (long) casts in the removal choice and the timeout task
                // can unbox it.
                giveNameView.setTag(System.currentTimeMillis());

                LocalGift localGift = GiftRegistry.getGift(giftDto.getGiftType());

                TextView giveGiftView = (TextView) giftView.findViewById(R.id.shake_gift_to);
                String giftText = giftDto.isSelf() ? "送出" + localGift.getGiftName() : "送你" + localGift.getGiftName();
                giveGiftView.setText(giftText);
                giveGiftView.setTag(System.currentTimeMillis());
                ImageView giftImageView = (ImageView) giftView.findViewById(R.id.shake_gift_img);
                giftImageView.setBackgroundResource(localGift.getGiftImageRes());


                giveGiftView.setTag(System.currentTimeMillis());
                manager.container.addView(giftView);
                // The slide-in listener, set next before any frame runs on this thread, starts the
                // count's scale animation when the slide ends.
                giftView.startAnimation(manager.slideInAnimation);

                manager.slideInAnimation.setAnimationListener(new GiftTextAnimListener(this, tv));
                break;
            case GiftShowManager.MSG_REMOVE:
                int pos = (int) msg.obj;
                final View view = manager.container.getChildAt(pos);
                // The child leaves the container only when the slide-out ends, removed by this
                // same index.
                manager.slideOutAnimation.setAnimationListener(new GiftRemoveListener(this, pos));
                view.startAnimation(manager.slideOutAnimation);
                break;

        }
    }
}
