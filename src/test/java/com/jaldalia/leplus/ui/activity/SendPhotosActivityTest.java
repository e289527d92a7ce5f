/*
 * Exercises the photo-wall editor, which starts from one existing photo in the UserInfo singleton.
 * New photos come from the camera or the gallery through a popup opened by the grid's trailing add
 * cell. Saving fetches an upload token for each new image, uploads it, and then sends the whole
 * wall to the backend. The tests check the saved list after a real login, that a photo whose
 * upload gets no token is left out while the save still finishes, that gallery picks can be
 * removed and leaving asks first, and that the camera is refused without external storage. The
 * account, the photo list and the permissions are all prepared before the activity is built.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SendPhotosActivityTest {
    /**
     * Address of the one photo on the wall before each test. A successful save must keep it first.
     */
    private static final String OLD = "http://photos.cdn.example/old.jpg";
    private SendPhotosActivity activity;
    private GridView grid;
    private String phone;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        phone = WalletFixture.signUp("照片");
        // The singleton outlives each test, so its photo list is emptied before the single
        // starting photo is added.
        UserInfo.getInstance().getPhotos().clear();
        UserInfo.getInstance().getPhotos().add(new Photo(0, OLD, true));
        // Granted before the activity is built, because the camera and gallery paths run right
        // after setup without any permission request step in the tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(SendPhotosActivity.class).setup().get();
        grid = activity.findViewById(R.id.photo_wall_grid);
    }

    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 60 by 80 JPEG so the code that reads the picked or captured file gets
            // a decodable image.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    private void tapInPopup(int button) {
        // The add cell sits after the last photo at position photos.size(), for example position 1
        // when the wall holds one photo. Tapping it must open the popup whose button is then
        // clicked.
        grid.performItemClick(null, activity.photos.size(), activity.photos.size());
        assertTrue(activity.popupWindow.isShowing());
        activity.popupWindow.getContentView().findViewById(button).performClick();
    }

    @Test
    public void aPhotoFromTheCameraIsSavedToTheWall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapInPopup(R.id.cameraBtn);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No camera runs. The test writes the image to the file the capture intent named as its
        // output, then delivers RESULT_OK as a camera would.
        writeImage(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Three cells: the starting photo, the captured one and the add cell.
        assertEquals(3, grid.getAdapter().getCount());

        activity.findViewById(R.id.title_right).performClick();
        WalletFixture.await(activity::isFinishing);
        WalletFixture.await(activity::isFinishing);
        // A toast reading "保存成功" is the signal that the save finished.
        WalletFixture.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Both the token request and the wall update must have gone over TLS.
        WalletFixture.assertSentOverTls("QiNiu/TakeToken");
        WalletFixture.assertSentOverTls("PersonalCenter/UpdatePhotos");
        // A login returns the profile, whose Photos array shows what the backend stored for the
        // wall.
        JSONArray saved = WalletFixture.post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\"}")
                .getJSONObject("Data").getJSONArray("Photos");
        assertEquals(2, saved.length());
        assertEquals(OLD, saved.getString(0));
        // The new photo is stored under a path starting with the user's id, and the singleton is
        // updated to the same address.
        assertTrue(saved.getString(1).startsWith("http://photos.cdn.example/" + UserInfo.getInstance().getId() + "/"));
        assertEquals(saved.getString(1), UserInfo.getInstance().getPhotos().get(1).getPhotoUrl());
    }

    @Test
    public void aPhotoThatGetsNoUploadTokenIsLeftOffTheWall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapInPopup(R.id.cameraBtn);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        writeImage(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        // With the backend down, the token request for the captured photo fails. The restart sits
        // in finally so later tests get a running backend even if the wait times out.
        Backend.stop();
        try {
            activity.findViewById(R.id.title_right).performClick();
            // A photo that got no token still counts as a completed upload, which is what lets the
            // save go on.
            WalletFixture.await(() -> activity.completedUploads == 1);
        } finally {
            Backend.start();
        }
        // the photo counts as done, so the wall is sent with the photos that have an address
        WalletFixture.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // No address was produced for the new photo, and the starting photo keeps its place and
        // address.
        assertTrue(activity.uploadedUrls.isEmpty());
        assertEquals(OLD, UserInfo.getInstance().getPhotos().get(0).getPhotoUrl());
    }

    @Test
    public void galleryPicksCanBeRemovedAndLeavingAsksFirst() throws Exception {
        // Two images are written to the public pictures folder so the gallery has something to
        // list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        writeImage(new File(pictures, "a.jpg"));
        writeImage(new File(pictures, "b.jpg"));
        tapInPopup(R.id.galleryBtn);
        // The gallery is started through the application context, so its intent is taken from the
        // application's shadow rather than the activity's.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoSelectActivity gallery = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        // The gallery library's views are reached by child index: the root's third child is the
        // picture grid, and the second child of its first child returns the selection.
        LinearLayout root = (LinearLayout) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        GridView pictureGrid = (GridView) root.getChildAt(2);
        pictureGrid.performItemClick(null, 0, 0);
        pictureGrid.performItemClick(null, 1, 1);
        ((LinearLayout) root.getChildAt(0)).getChildAt(1).performClick();
        // One starting photo plus two picks.
        assertEquals(3, activity.photos.size());

        activity.findViewById(R.id.title_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Declining in the leave dialog closes it and keeps the screen open.
        ask.findViewById(R.id.logoutNoBtn).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());

        // Position 1 is the first gallery pick. Its delete control drops the photo list to 2,
        // while the adapter still counts 3 because of the add cell.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.photo_delete).performClick();
        assertEquals(2, activity.photos.size());
        assertEquals(3, grid.getAdapter().getCount());
        activity.findViewById(R.id.title_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logoutYesBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCameraNeedsAStorageCard() {
        // With storage removed, choosing the camera shows the "没有储存卡" toast and closes the popup
        // without starting a capture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tapInPopup(R.id.cameraBtn);
        assertEquals("没有储存卡", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.popupWindow.isShowing());
    }
}
