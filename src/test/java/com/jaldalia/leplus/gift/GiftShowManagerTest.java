/*
 * Feeds gifts into the gift display manager on a bare activity and checks the rows it builds. A
 * repeated gift from one sender adds its count to that sender's row, while another sender or
 * another gift type gets a new row. The main looper clock is advanced so the manager's polling can
 * run.
 */
package com.jaldalia.leplus.gift;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GiftShowManagerTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
    }

    /**
     * Builds a gift with the given sender id, display name, type and count, passing null and false
     * for the other two constructor arguments.
     */
    private static GiftVo gift(String userId, String name, String type, int count) {
        GiftVo gift = new GiftVo(name, null, false, type, count);
        gift.setUserId(userId);
        return gift;
    }

    private LinearLayout container;

    /** A screen whose only view is the gift area, with its manager polling. */
    private GiftShowManager start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
        GiftShowManager manager = new GiftShowManager(activity, container);
        // Starts polling before any gift is queued; the tests then advance the looper clock to let
        // it run.
        manager.scheduleNextPoll();
        return manager;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void receivedGiftsShowAsRowsThatAddUp() {
        GiftShowManager manager = start();
        manager.enqueue(gift("7", "小明", "2", 3));
        // One second of looper time is enough for the first gift to become a row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, container.getChildCount());
        View row = container.getChildAt(0);
        assertEquals("小明", text(row, R.id.shake_gift_name));
        // Type 2 shows as 送你香槟, and the count as X followed by the number.
        assertEquals("送你香槟", text(row, R.id.shake_gift_to));
        assertEquals("X3", text(row, R.id.shake_gift_count));

        // Same sender and type as the first gift, so 3 + 2 gives X5 on the same row; the other
        // sender adds a second row.
        manager.enqueue(gift("7", "小明", "2", 2));
        manager.enqueue(gift("8", "小红", "1", 1));
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("X5", text(row, R.id.shake_gift_count));
        assertEquals(2, container.getChildCount());
        assertEquals("送你花", text(container.getChildAt(1), R.id.shake_gift_to));
    }

    @Test
    public void anotherGiftFromTheSameSenderGetsItsOwnRow() {
        GiftShowManager manager = start();
        manager.enqueue(gift("7", "小明", "2", 3));
        // Same sender but a different type: the flower gift gets a row of its own instead of
        // adding to X3.
        manager.enqueue(gift("7", "小明", "1", 1));
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(2, container.getChildCount());
        assertEquals("X3", text(container.getChildAt(0), R.id.shake_gift_count));
        assertEquals("送你花", text(container.getChildAt(1), R.id.shake_gift_to));
        assertEquals("X1", text(container.getChildAt(1), R.id.shake_gift_count));
    }
}
