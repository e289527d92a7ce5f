package com.jaldalia.leplus.gift;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.jaldalia.leplus.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 礼物展示管理，Gift等待队列最大容量100个
 */
public class GiftShowManager {
    /**
     * gift show area
     */
    LinearLayout container;

    /**
     * gift pending queue
     */
    LinkedBlockingQueue<GiftVo> pendingGifts;

    private Timer timer;

    Context context;

    /**
     * slide in animation
     */
    TranslateAnimation slideInAnimation;

    /**
     * slide out animation
     */
    TranslateAnimation slideOutAnimation;

    /**
     * scale animation
     */
    ScaleAnimation scaleAnimation;

    /**
     * handles poll, show and remove messages
     */
    Handler handler = new GiftHandler(this);

    /**
     * Message codes of handler, used by GiftHandler, the listeners and the timeout task.
     */
    static final int MSG_POLL = 0;
    static final int MSG_SHOW = 1;
    static final int MSG_REMOVE = 2;

    /**
     * constructor
     * <p/>
     *
     * @param context   上下文
     * @param container 礼物View的容器
     */
    public GiftShowManager(Context context, LinearLayout container) {
        // Must run on a thread with a Looper, normally the UI thread, because the handler field
        // binds to the constructing thread's looper and does all view work.
        this.context = context;
        this.container = container;
        pendingGifts = new LinkedBlockingQueue<GiftVo>(100);
        this.slideInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_slide_in);
        this.slideOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_slide_out);
        this.scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_scale_anim);
        // Starts after 2 s and then runs every 2 s on the Timer thread, looking for rows shown 10
        // s or longer.
        TimerTask task = new GiftTimeoutTask(this, container);
        timer = new Timer();
        timer.schedule(task, 2000, 2000);
    }

    /**
     * schedule next poll
     */
    public void scheduleNextPoll() {
        // Starts the poll loop; after this the handler and listeners keep rescheduling it.
        handler.sendEmptyMessageDelayed(MSG_POLL, 1000);
    }

    /**
     * enqueue an item
     *
     * @param gift gift item
     * @return boolean
     */
    public boolean enqueue(GiftVo gift) {
        // Throws IllegalStateException rather than returning false once 100 gifts are waiting.
        return pendingGifts.add(gift);
    }

    /**
     * Stops the timeout timer and the poll loop; the owning screen calls this when it is destroyed.
     */
    public void destroy() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

}
