/*
 * Tests of SceneFragment, the discover tab, hosted in a bare FragmentActivity and waited on until
 * its adapter exists. They check the venue list, the banner dots, the tip list, opening a venue,
 * searching by tip, pull-to-refresh, and the empty and failure messages. The local await also
 * advances the looper's clock each round, so delayed posts such as refresh animations come due.
 */
package com.jaldalia.leplus.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.BaseRespObject;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.ui.activity.BussinessDetailActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class SceneFragmentTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            // Unlike WalletFixture.await, each round moves the looper's clock on by 20 ms, so
            // tasks posted with a delay also run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    private static SceneFragment open(FragmentActivity host) throws Exception {
        final SceneFragment fragment = new SceneFragment();
        // commitNow creates the fragment's view at once, inside the activity's content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // adapter is null until the fragment has built it from the first reply.
        await(() -> fragment.adapter != null);
        return fragment;
    }

    private static String name(SceneFragment fragment, int position) {
        return fragment.adapter.getData().get(position).getBusinessName();
    }

    @Test
    public void theDiscoverTabShowsTipsBannerAndVenues() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneFragment fragment = open(host);
        assertEquals(3, fragment.adapter.getData().size());
        assertEquals("蓝调酒吧", name(fragment, 0));
        // One dot per banner slide.
        assertEquals(2, ((LinearLayout) host.findViewById(R.id.indicator_layout)).getChildCount());
        RecyclerView tips = host.findViewById(R.id.tips_recycler_view);
        assertEquals(4, tips.getAdapter().getItemCount());

        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Position 2 is the venue whose name the detail intent must carry.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(BussinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("星光KTV", ((Bussiness) detail.getSerializableExtra("bussiness")).getBusinessName());
    }

    @Test
    public void aTipSearchesAndPullingDownRefreshes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SceneFragment fragment = open(host);
        RecyclerView tips = host.findViewById(R.id.tips_recycler_view);
        View ktv = tips.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("KTV", ((TextView) ktv.findViewById(R.id.tip_content)).getText().toString());
        ktv.performClick();
        // Tapping the KTV tip searches with it, so the list shrinks to one venue while the tip
        // list keeps all four entries.
        await(() -> fragment.adapter.getData().size() == 1);
        assertEquals("星光KTV", name(fragment, 0));
        assertEquals(4, tips.getAdapter().getItemCount());

        // Clearing the data first means the wait below passes only after a real reload.
        fragment.adapter.getData().clear();
        View refresh = host.findViewById(R.id.refresh_layout);
        // Down at y 10, move to 200, up at 400: a long downward drag that starts a refresh. The
        // refresh keeps the tip's search, so only the KTV venue returns.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
        await(() -> fragment.adapter.getData().size() == 1);
        assertEquals("星光KTV", name(fragment, 0));
    }

    @Test
    public void noVenueShowsTheEmptyViewAndNoDataKeepsTheTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final SceneFragment fragment = open(host);
        // A search key that matches nothing, set directly before loading, gives an empty list with
        // the default empty text.
        fragment.searchKey = "没有这样的店";
        fragment.loadData();
        await(() -> fragment.adapter.getData().isEmpty());
        TextView empty = host.findViewById(R.id.text_empty);
        assertEquals("暂无商家", empty.getText().toString());

        // A failed reply, with state -1 and a message, shows that message in the empty view and
        // leaves the four tips as they were.
        BaseRespObject<Bussiness> none = new BaseRespObject<>();
        none.setState(-1);
        none.setMessage("附近还没有商家");
        fragment.onDataLoaded(null, none);
        ShadowLooper.idleMainLooper();
        assertEquals("附近还没有商家", ((TextView) host.findViewById(R.id.text_empty)).getText().toString());
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.tips_recycler_view)).getAdapter().getItemCount());
        // with no slides a page change moves no dot
        new BannerPageListener(new SceneFragment()).onPageSelected(3);
    }
}
