/*
 * Tests posting a comment with photos against the Backend started for the class. Text comes from
 * the edit field, and images come from the gallery picker or the camera into the images list shown
 * in a grid. Publishing fetches an upload token, uploads each image, then posts the comment with
 * the image links. Results are checked by reading the comment list back from the server. The last
 * test covers the empty and length checks and the leave-confirmation dialog.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddCommentActivityTest {

    @BeforeClass
    public static void up() {
        // Puts SoLoader in test mode so no native libraries are loaded on the JVM.
        SoLoader.setInTestMode();
        Backend.start();
    }

    private static AddCommentActivity open() {
        // Business id "1" is the one whose comment list the tests read back.
        return Robolectric.buildActivity(AddCommentActivity.class, new Intent().putExtra("id", "1")).setup().get();
    }

    private static void png(File file) throws Exception {
        // Writes an 8x8 PNG, creating the directory first, so the gallery and the camera result
        // find a readable image file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void openPopupAndTap(AddCommentActivity activity, int button) {
        ((GridView) activity.findViewById(R.id.gv_images)).performItemClick(null, activity.images.size(), 0);
        assertTrue(activity.photoPopup.isShowing());
        activity.photoPopup.getContentView().findViewById(button).performClick();
    }

    private static View find(View view, Class<?> type, String text) {
        // Depth-first search for the first view of the given type and, when text is given, with
        // exactly that text; the cast assumes text is passed only for TextView types.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void publishACommentWithTwoGalleryPhotos() throws Exception {
        WalletFixture.signUp("评论人");
        String accountId = UserInfo.getInstance().getId();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        png(new File(pictures, "a.png"));
        png(new File(pictures, "b.png"));
        final AddCommentActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("乐队很棒");

        openPopupAndTap(activity, R.id.pro_picture);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        GridView photos = (GridView) find(picker.getWindow().getDecorView(), GridView.class, null);
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 1);
        // Picking positions 0 and 1 and then "完成" returns both files to the comment screen; the
        // grid then shows 2 images plus the add tile, so 3 items.
        find(picker.getWindow().getDecorView(), TextView.class, "完成").performClick();
        assertEquals(2, activity.images.size());
        assertEquals(3, ((GridView) activity.findViewById(R.id.gv_images)).getAdapter().getCount());

        activity.findViewById(R.id.title_right).performClick();
        // Publishing finishes asynchronously, so the test waits for the success toast; the token
        // request must also have gone over TLS.
        WalletFixture.await(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        WalletFixture.assertSentOverTls("QiNiu/TakeToken");
        JSONObject comment = WalletFixture.post("Business/CommentList", "{\"BusinessId\":\"1\",\"PageIndex\":1,\"PageSize\":20}")
                .getJSONArray("Data").getJSONObject(0);
        assertEquals("乐队很棒", comment.getString("Content"));
        JSONArray pics = comment.getJSONArray("picture");
        assertEquals(2, pics.length());
        // Uploaded links sit under a path holding the account id, and the content length check
        // shows the file is actually served.
        assertTrue(pics.getString(1), pics.getString(1).startsWith("http://cdn.app.example/" + accountId + "/"));
        assertTrue(new URL(pics.getString(1)).openConnection().getContentLength() > 0);
    }

    @Test
    public void imagesThatFailToUploadAreLeftOut() throws Exception {
        WalletFixture.signUp("评论人");
        final AddCommentActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("图没传上");
        for (int i = 0; i < 2; i++) {
            // Two images are added by hand and pendingUploads is set to 2 as if two uploads were
            // under way; one then fails through CommentCallback and the other is sent with an
            // unusable token, and the comment is still posted, with no pictures.
            activity.images.add(new ImageItem(activity, "p" + i, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        }
        activity.pendingUploads = 2;
        new CommentCallback(activity, 0).onFailure(null, new IOException("offline"));
        activity.uploadImage("not-a-token", 1);
        WalletFixture.await(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject comment = WalletFixture.post("Business/CommentList", "{\"BusinessId\":\"1\",\"PageIndex\":1,\"PageSize\":20}")
                .getJSONArray("Data").getJSONObject(0);
        assertEquals("图没传上", comment.getString("Content"));
        assertEquals(0, comment.getJSONArray("picture").length());
    }

    @Test
    public void aCameraPhotoJoinsTheGrid() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AddCommentActivity activity = open();
        openPopupAndTap(activity, R.id.pro_camera);
        // With no storage mounted the camera button only toasts; once mounted it starts an image
        // capture for a result, whose output file the test fills before returning RESULT_OK.
        assertEquals("没有储存卡", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openPopupAndTap(activity, R.id.pro_camera);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        png(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, activity.images.size());
        assertFalse(activity.photoPopup.isShowing());
    }

    @Test
    public void checksTheTextAndConfirmsLeaving() {
        AddCommentActivity activity = open();
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        EditText text = activity.findViewById(R.id.et_content);
        // 95 characters are typed but the field keeps 90 and shows the too-long toast, so 90 is
        // the limit.
        text.setText(new String(new char[95]).replace('\0', '好'));
        assertEquals(90, text.length());
        assertEquals("评论内容太长", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.title_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("评论未上传，确认要离开吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The negative button keeps the screen open, while the positive one on a second attempt
        // finishes it.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.title_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}
