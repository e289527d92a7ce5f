/*
 * Exercises the venue media screen, which holds a video fragment and a photo fragment switched by
 * a tab and filled from Backend by business id. The first test follows a video row into
 * BusinessVideoActivity, then a photo into ImagePagerActivity and its page counter. The second
 * uses venue "3", which has no media, to reach both empty states. The third checks the player's
 * self-hiding back control by moving the main looper's clock forward.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.fragment.BusinessPhotoFragment;
import com.jaldalia.leplus.ui.fragment.BusinessVideoFragment;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

/** The venue's videos and photos, a photo full screen and a video in the player. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVideoActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    private static PhotoVideoActivity open(String businessId) {
        // setup takes the activity through create, start and resume, so its fragments are attached
        // and their views exist before lookups.
        return Robolectric.buildActivity(PhotoVideoActivity.class, new Intent().putExtra("bussinessId", businessId)).setup().get();
    }

    /**
     * Returns the view with the given id inside the first attached fragment of the given type, or
     * null when no such fragment is attached.
     */
    private static View view(PhotoVideoActivity activity, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void videosThenPhotosOfTheVenue() throws Exception {
        PhotoVideoActivity activity = open("1");
        final RecyclerView videos = (RecyclerView) view(activity, BusinessVideoFragment.class, R.id.recycler_view);
        // The adapter is set and row 0 is bound only after the asynchronous load. Until then
        // findViewHolderForAdapterPosition returns null.
        WalletFixture.await(() -> videos.getAdapter() != null && videos.findViewHolderForAdapterPosition(0) != null);
        View video = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("乐队演出片段", ((TextView) video.findViewById(R.id.title)).getText().toString());
        video.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video address through the url extra.
        assertEquals("http://media.service.example/biz/1-v1.mp4", play.getStringExtra("url"));

        activity.findViewById(R.id.tv_photo).performClick();
        // Idling the main looper lets the fragment change caused by the tab click finish before
        // the photo fragment is looked up.
        ShadowLooper.idleMainLooper();
        final RecyclerView photos = (RecyclerView) view(activity, BusinessPhotoFragment.class, R.id.recycler_view);
        // Waiting for position 1 ensures at least two posts are bound. Position 0 is then read
        // safely.
        WalletFixture.await(() -> photos.findViewHolderForAdapterPosition(1) != null);
        View post = photos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("周五乐队现场", ((TextView) post.findViewById(R.id.title)).getText().toString());
        ((ViewGroup) post.findViewById(R.id.images)).getChildAt(1).performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("image_index", 0));

        ImagePagerActivity full = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        // The counter shows index + 1 over the image count: index 1 of 2 gives "2/2", and after
        // paging to 0 it gives "1/2".
        assertEquals("2/2", ((TextView) full.findViewById(R.id.tv_count)).getText().toString());
        full.viewPager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) full.findViewById(R.id.tv_count)).getText().toString());
        full.findViewById(R.id.btn_close).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void aVenueWithoutMediaSaysSo() throws Exception {
        final PhotoVideoActivity activity = open("3");
        // text_empty exists only once the empty video list has been handled, so the test polls for
        // the view itself.
        WalletFixture.await(() -> activity.findViewById(R.id.text_empty) != null);
        assertEquals("暂无视频", ((TextView) activity.findViewById(R.id.text_empty)).getText().toString());
        activity.findViewById(R.id.tv_photo).performClick();
        ShadowLooper.idleMainLooper();
        final View noPhoto = view(activity, BusinessPhotoFragment.class, R.id.relative_empty);
        // The empty photo layout turns visible only after that fragment's load returns.
        WalletFixture.await(() -> noPhoto.getVisibility() == View.VISIBLE);
        assertEquals("暂无图片", ((TextView) noPhoto.findViewById(R.id.text_empty_photo)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlayerHidesItsBackButtonAfterFiveSeconds() {
        BusinessVideoActivity activity = Robolectric.buildActivity(BusinessVideoActivity.class,
                new Intent().putExtra("url", "http://media.service.example/biz/1-v1.mp4")).setup().get();
        View player = activity.findViewById(R.id.player);
        // The player's first child shows a text that must contain the quality label and the URL
        // that was passed in.
        assertTrue(((TextView) ((ViewGroup) player).getChildAt(0)).getText().toString().contains("标清 MP4 http://media.service.example/biz/1-v1.mp4"));
        player.performClick();
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        // Moving the looper clock five seconds runs the delayed hide that the tap on the player
        // scheduled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        // Even after hiding, clicking the controls view still closes the player.
        activity.controlsView.performClick();
        assertTrue(activity.isFinishing());
    }
}
