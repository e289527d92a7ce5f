/*
 * Drives the edit-profile screen row by row against the backend: text rows through EditActivity,
 * gender through a dialog, birthday through a date picker, city through a popup, and the avatar
 * through pick, crop and upload. Before each test a new user signs up, the shared UserInfo fields
 * the screen shows are set to fixed values, the user logs into IM, and the permissions used by the
 * photo flows are granted; only then is the activity built. Each change is checked on the screen's
 * labels and, through self(), in the profile the backend returns on login.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.BirthdayUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EditProfileActivityTest {
    private EditProfileActivity activity;
    private ShadowActivity shadow;
    private String id;
    private String phone;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        phone = WalletFixture.signUp("资料");
        UserInfo user = UserInfo.getInstance();
        id = user.getId();
        // Fixed starting values (birthday 1990-01-01, gender 0, no picture or signature) so the
        // labels do not depend on what signUp stored.
        user.setBirthday("1990-01-01");
        user.setGender(0);
        user.setHeadPicUrl("");
        user.setSignature("");
        // Both callback methods ignore the outcome; no test waits for this login.
        TIMManager.getInstance().login(id, "sig", new TIMCallBack() {
            public void onError(int code, String desc) {
            }

            public void onSuccess() {
            }
        });
        // Granted before the activity is built, so permission checks in the avatar flow find them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private JSONObject self() throws Exception {
        // Logging in with "pw" returns the stored profile under Data; this relies on signUp using
        // that password.
        return WalletFixture.post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\"}").getJSONObject("Data");
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row that opens EditActivity, types the text, saves and hands the result back. */
    private void editRow(int row, String text) throws Exception {
        // The row starts EditActivity for result; the editor is built from that exact intent, and
        // its result code and intent are passed back through receiveResult, as the system would on
        // return.
        activity.findViewById(row).performClick();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, request.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit)).setText(text);
        edit.findViewById(R.id.title_right).performClick();
        WalletFixture.await(edit::isFinishing);
        shadow.receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void theNicknameIsSavedAndShown() throws Exception {
        editRow(R.id.nickname_item, "新名字");
        // The label changes only after the save request completes, so the test waits for it.
        WalletFixture.await(() -> label(R.id.editProfile_accountName).equals("新名字"));
        assertEquals("新名字", label(R.id.editProfile_accountName));
        assertEquals("新名字", self().getString("AccountName"));
    }

    @Test
    public void textRowsAreSavedAndShown() throws Exception {
        // The three rows are edited one after another; each editRow waits for its editor to finish
        // before the next starts.
        editRow(R.id.occupation_item, "厨师");
        editRow(R.id.emotional_item, "单身");
        editRow(R.id.signature_item, "你好");
        assertEquals("厨师", label(R.id.editProfile_occupation));
        assertEquals("单身", label(R.id.editProfile_emotional));
        assertEquals("你好", label(R.id.editProfile_signature));
        JSONObject self = self();
        assertEquals("厨师", self.getString("Occupation"));
        assertEquals("单身", self.getString("Emotional"));
        assertEquals("你好", self.getString("Signature"));
    }

    @Test
    public void theGenderIsChosenInItsDialog() throws Exception {
        activity.findViewById(R.id.gender_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing female must close the dialog, show 女 and store gender 1 in place of the 0 set
        // up earlier.
        dialog.findViewById(R.id.radio_female).performClick();
        WalletFixture.await(() -> label(R.id.editProfile_gender).equals("女"));
        assertEquals("女", label(R.id.editProfile_gender));
        assertEquals(1, self().getInt("Gender"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theBirthdayIsPickedFromTheCalendar() throws Exception {
        activity.findViewById(R.id.birthday_item).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(1995, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletFixture.await(() -> "1995-05-20".equals(UserInfo.getInstance().getBirthday()));
        assertEquals("1995-05-20", self().getString("Birthday"));
        // Age and zodiac labels are checked against BirthdayUtils for the same date, so the test
        // does not fix their values.
        assertEquals(BirthdayUtils.calculateAgeFromDate("1995-05-20"), label(R.id.editProfile_birthday));
        assertEquals(BirthdayUtils.getZodiacFromDate("1995-05-20"), label(R.id.editProfile_zodiac));
    }

    @Test
    public void theCityIsPickedInThePopup() throws Exception {
        activity.findViewById(R.id.address_item).performClick();
        assertTrue(activity.popupWindow.isShowing());
        // The listener is called directly with province and city; the static cityExtraText must
        // show the city before the choice is confirmed.
        new CityPickListener(activity).onCitySelected("广东", "深圳");
        WalletFixture.await(() -> "深圳".contentEquals(EditProfileActivity.cityExtraText.getText()));
        // create_btn confirms; the address label joins province and city with two spaces, and the
        // same text is stored.
        activity.popupWindow.getContentView().findViewById(R.id.create_btn).performClick();
        WalletFixture.await(() -> label(R.id.editProfile_address).equals("广东  深圳"));
        assertEquals("广东  深圳", self().getString("Address"));
        // Window alpha must be back at full opacity once the popup closes.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void theAvatarIsCroppedAndUploaded() throws Exception {
        // A 200x200 blue PNG written to the cache dir is the picture handed to the screen.
        File png = new File(activity.getCacheDir(), "face.png");
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.editProfile_image).performClick();
        // The picker returns the file's URI; the screen must then start the cropper for result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((LinearLayout) root.getChildAt(1)).getChildAt(1).performClick();
        // The cropper's result goes back to the profile screen, which starts the upload.
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The wait ends when the activity's headPicUrl equals the one saved in UserInfo.
        WalletFixture.await(() -> activity.headPicUrl != null && activity.headPicUrl.equals(UserInfo.getInstance().getHeadPicUrl()));
        // The uploaded URL must begin with the images host and the user's id.
        assertTrue(activity.headPicUrl.startsWith("http://images.example/" + id + "/"));
        // An upload token must be taken and the profile updated, both over TLS.
        WalletFixture.assertSentOverTls("QiNiu/TakeToken");
        WalletFixture.assertSentOverTls("PersonalCenter/UpdateMyData");
        assertEquals(activity.headPicUrl, self().getString("HeadPicUrl"));
    }

    @Test
    public void thePhotoWallOpens() {
        activity.findViewById(R.id.photo_wall_item).performClick();
        // The photo wall row opens SendPhotosActivity with a plain start, not for result.
        assertEquals(SendPhotosActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
