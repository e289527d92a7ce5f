/*
 * Covers the profile form that follows registration. Each test registers a new phone number on
 * Backend, opens the form with the returned id, phone and password, and usually picks and crops an
 * avatar before submitting. A complete form uploads the avatar, stores nickname and gender, signs
 * the user in to the app and to ImServer, and opens HomeActivity. Missing fields are rejected with
 * a toast. A session already open on ImServer raises a dialog that must be confirmed before
 * sign-in goes on. Conscrypt is off for the class.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.HomeActivity;
import com.jaldalia.leplus.utils.CryptoUtils;
import com.tencent.ImServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PerfectInformationActivityTest {
    /**
     * Seeded from nanoTime modulo 100000 so numbers differ between runs, and incremented by each
     * test so every phone in a run is unique. For example, 4217 formats as "13600004217".
     */
    private static int next = (int) (System.nanoTime() % 100000);

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** A registered account whose profile is not completed yet, on its form. */
    private PerfectInformationActivity open(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage and phone-state permissions on the shadow application, so the form's
        // permission checks pass before it is used.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Register needs an SMS code that was sent first. Backend.lastSmsCode reads that code back
        // for the same phone.
        WalletFixture.post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}");
        JSONObject reg = WalletFixture.post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\""
                + CryptoUtils.encrypt("secret1") + "\",\"Code\":\"" + Backend.lastSmsCode(phone) + "\"}");
        // Data in the Register reply is the new account id, passed on as an int extra together
        // with the plain password.
        Intent intent = new Intent(app, PerfectInformationActivity.class).putExtra("id", reg.getInt("Data"))
                .putExtra("phone", phone).putExtra("pwd", "secret1");
        return Robolectric.buildActivity(PerfectInformationActivity.class, intent).setup().get();
    }

    /** Taps the avatar, picks a picture from the device and crops it. */
    private void pickAvatar(PerfectInformationActivity activity) throws Exception {
        // Writes a real 300×300 PNG into the cache directory, so the picker result points to a
        // file the app can read.
        File png = new File(activity.getCacheDir(), "pick.png");
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 160, 90));
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        // The avatar tap starts a picker for a result. Answering it with the file URI makes the
        // form start the crop activity, also for a result.
        activity.findViewById(R.id.head_img).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper's control is reached by its position in the layout tree (child 1 of child 1
        // of the root), so a change to the cropper's layout breaks this step.
        LinearLayout root = (LinearLayout) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((LinearLayout) root.getChildAt(1)).getChildAt(1).performClick();
        // Hands the cropper's own result code and intent back to the form, as the system would
        // when the cropper finishes.
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void theCompletedProfileIsSavedAndTheUserSignedIn() throws Exception {
        // The phone number for this test. It is kept in a local because the profile is checked by
        // logging in with it at the end.
        String phone = String.format("136%08d", next++);
        PerfectInformationActivity activity = open(phone);
        pickAvatar(activity);
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("小红");
        activity.findViewById(R.id.registerGenderLady).performClick();
        activity.findViewById(R.id.bn_submit).performClick();
        WalletFixture.await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The ImServer-side manager must report the account id as its logged-in user, so chat
        // sign-in happened as well as the app login.
        assertEquals(UserInfo.getInstance().getId(), com.tencent.TIMManager.getInstance().getLoginUser());
        WalletFixture.assertSentOverTls("QiNiu/TakeToken");
        WalletFixture.assertSentOverTls("Account/Login");

        // Logs in again directly to read the profile exactly as the server stored it.
        JSONObject self = WalletFixture.post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\""
                + CryptoUtils.encrypt("secret1") + "\"}").getJSONObject("Data");
        assertEquals("小红", self.getString("AccountName"));
        // Tapping registerGenderLady is expected to store Gender 1, and the submit to leave
        // RegisterProgress at 1.
        assertEquals(1, self.getInt("Gender"));
        assertEquals(1, self.getInt("RegisterProgress"));
        String head = self.getString("HeadPicUrl");
        // The avatar URL must start with the image host followed by the account id, and the next
        // line needs it to answer HTTP 200, so the upload really landed.
        assertTrue(head, head.startsWith("http://images.example/" + self.getInt("Id") + "/"));
        assertEquals(200, ((HttpURLConnection) new URL(head).openConnection()).getResponseCode());
    }

    @Test
    public void theAvatarAndTheNicknameAreNeeded() throws Exception {
        PerfectInformationActivity activity = open(String.format("136%08d", next++));
        // With nothing filled in, the avatar check fails first. The loading dialog is not showing,
        // so validation ends before any request starts.
        activity.findViewById(R.id.bn_submit).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        pickAvatar(activity);
        activity.findViewById(R.id.bn_submit).performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        // The button stays enabled after a rejected submit, so the user can correct the field and
        // try again.
        assertTrue(activity.findViewById(R.id.bn_submit).isEnabled());
    }

    @Test
    public void aChatSessionOnAnotherDeviceAsksBeforeSigningIn() throws Exception {
        String phone = String.format("136%08d", next++);
        PerfectInformationActivity activity = open(phone);
        // Opens a session for this account id on ImServer before the submit, so sign-in finds the
        // user already online.
        ImServer.loginElsewhere(activity.getIntent().getIntExtra("id", 0) + "");
        pickAvatar(activity);
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("小明");
        activity.findViewById(R.id.bn_submit).performClick();
        // The dialog appears only after the asynchronous login attempt, as a fragment tagged
        // "notifyDialog", so the test polls for that tag.
        WalletFixture.await(() -> activity.getSupportFragmentManager().findFragmentByTag("notifyDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("notifyDialog")).getDialog();
        assertEquals(activity.getString(R.string.user_online), shadowOf(dialog).getMessage().toString());
        // Confirming the dialog carries sign-in through and lands on HomeActivity, as in a normal
        // submit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletFixture.await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
