/*
 * Exercises the order-rating screen, reached the way a user gets there: from the detail of a
 * finished order (order 6), through its rating button. Every test starts with the photo grid's
 * first cell clicked, so the photo-pick popup exists. The tests cover picking a photo from the
 * gallery and uploading it with the comment, keeping each goods row's choice when a row view is
 * reused, refusing an empty comment, and sending the comment without the photo when the upload
 * token request fails. Helpers imported from ShopOrderFlowTest set up the buyer and orders and
 * open and follow screens.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.buyer;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.order;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import com.facebook.soloader.SoLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GoodsAdapter;
import com.jaldalia.leplus.model.Order;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {
    /**
     * The rating screen opened by openRating() before each test; the tests read its fields
     * pickPopup, photoItems, photoFile, uploadedUrls, loadingDialog and sending.
     */
    private OrderCommentActivity rate;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** The rating screen of a finished order, opened from its detail. */
    @Before
    public void openRating() throws Exception {
        // The buyer's balance is set to 100 before order 6 is made.
        buyer("100");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderNum", order(6)));
        // The detail loads asynchronously; the test waits until the primary button reads as the
        // rating action before it clicks it.
        WalletFixture.await(() -> text(detail, R.id.primary_button).equals("去评价"));
        detail.findViewById(R.id.primary_button).performClick();
        // next() returns the screen the detail started, so the rating screen opens as a real
        // result of the click.
        rate = next(detail, OrderCommentActivity.class);
        ((GridView) rate.findViewById(R.id.gv_photo)).performItemClick(null, 0, 0);
    }

    /**
     * Writes a blank 60x80 PNG. The parent directories are created first because ImageIO.write
     * cannot create a file in a folder that does not exist.
     */
    private static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void rateWithAPhotoUploadedToQiniu() throws Exception {
        // The picture has to be in the public pictures folder before the gallery opens, so that
        // the gallery lists it.
        photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bar.png"));
        rate.pickPopup.getContentView().findViewById(R.id.btn_picture).performClick();
        // The gallery intent is read from the application's shadow, not the activity's, since that
        // is where the started activity is recorded.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity picker = open(PhotoSelectActivity.class, gallery);
        // Reaches into the picker's layout by position: the third child is the photo grid, and
        // clicking its first item selects bar.png; the second view inside the first child then
        // confirms the pick.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(2)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, rate.photoItems.size());

        ((EditText) rate.findViewById(R.id.et_comment)).setText("环境不错");
        rate.findViewById(R.id.tv_submit).performClick();
        WalletFixture.await(rate::isFinishing);
        WalletFixture.await(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The upload result is kept in uploadedUrls, and the test reads back the stored address to
        // make sure the image can really be fetched.
        String url = rate.uploadedUrls.get(0);
        assertTrue(url.startsWith("http://images.shop.example/"));
        assertTrue(new URL(url).openStream().read() >= 0);
    }

    @Test
    public void aReusedGoodsRowShowsItsOwnChoice() {
        // Two goods rows with default state share one view holder, the way a RecyclerView reuses a
        // row.
        GoodsAdapter adapter = new GoodsAdapter(Arrays.asList(new Order.GoodsBean(), new Order.GoodsBean()), rate);
        BaseViewHolder holder = adapter.onCreateViewHolder((RecyclerView) rate.findViewById(R.id.rl_view), 0);
        adapter.onBindViewHolder(holder, 0);
        RadioButton box = holder.getView(R.id.goodsCheckbox);
        box.setChecked(false);
        // Unchecking the box while it shows row 0 must change only row 0's state; binding row 1
        // must show row 1's own checked state (state 1) and not the view's stale unchecked one.
        adapter.onBindViewHolder(holder, 1);
        assertTrue(box.isChecked());
        assertEquals(0, adapter.getCheckedState(0));
        assertEquals(1, adapter.getCheckedState(1));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // With nothing typed, submitting only shows a toast and the screen stays open.
        rate.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }

    @Test
    public void aFailedTokenRequestClosesTheLoadingDialogAndTheCommentGoesWithoutThePhoto() throws Exception {
        // CAMERA is granted first so that the camera button starts the capture instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        rate.pickPopup.getContentView().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(rate).getNextStartedActivityForResult().intent;
        // The image is written to the file the screen chose, and the result comes back with null
        // data, so the screen must read the photo from photoFile and not from the returned intent.
        photo(rate.photoFile);
        shadowOf(rate).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, rate.photoItems.size());

        ((EditText) rate.findViewById(R.id.et_comment)).setText("环境不错");
        // Stopping the backend makes the upload-token request fail; the finally block starts it
        // again so the other tests, which share the static backend, can still reach it.
        Backend.stop();
        try {
            rate.findViewById(R.id.tv_submit).performClick();
            // The loading dialog must appear on submit and be closed again when the token request
            // fails, not left showing.
            assertTrue(rate.loadingDialog.isShowing());
            WalletFixture.await(() -> !rate.loadingDialog.isShowing());
            assertFalse(rate.loadingDialog.isShowing());
        } finally {
            Backend.start();
        }
        // the photo counts as done, so the comment is sent, with no photo stored
        WalletFixture.await(() -> rate.sending);
        assertTrue(rate.sending);
        assertTrue(rate.uploadedUrls.isEmpty());
    }
}
