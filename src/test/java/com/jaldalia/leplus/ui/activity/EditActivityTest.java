/*
 * Tests the generic text-editing screen used for profile fields: saving a nickname and reading it
 * back through login, per-field length limits, an empty nickname, a refused save, a cleared
 * signature, and cancelling. open() has a plain host activity call EditActivity.startEdit, takes
 * the intent it started for result and builds the editor from that intent, so the screen receives
 * the same extras a real caller sends.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    private EditActivity open(String title, String content, int maxLength) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditActivity.startEdit(host, title, content, 1, maxLength);
        // startEdit launches for result, so the intent is read from the host's started-for-result
        // record.
        return Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void theNicknameIsSavedAndReturned() throws Exception {
        String phone = WalletFixture.signUp("旧名");
        EditActivity edit = open("昵称", "旧名", 8);
        EditText text = edit.findViewById(R.id.et_edit);
        assertEquals("旧名", text.getText().toString());
        text.setText("新名");
        edit.findViewById(R.id.title_right).performClick();
        WalletFixture.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        WalletFixture.assertSentOverTls("PersonalCenter/UpdateMyData");
        // The new text comes back under RESULT_KEY in the result intent.
        assertEquals("新名", shadowOf(edit).getResultIntent().getStringExtra(EditActivity.RESULT_KEY));
        // Logging in with "pw" returns the stored profile; the test relies on signUp using that
        // password.
        assertEquals("新名", WalletFixture.post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\"}")
                .getJSONObject("Data").getString("AccountName"));
    }

    @Test
    public void lengthsAreLimited() {
        EditActivity edit = open("昵称", "", 8);
        EditText text = edit.findViewById(R.id.et_edit);
        // For the nickname the limit is not the 8 passed in: seven characters produce the toast
        // and are cut back to six.
        text.setText("一二三四五六七");
        assertEquals("昵称太长", ShadowToast.getTextOfLatestToast());
        assertEquals("一二三四五六", text.getText().toString());

        edit = open("职业", "", 8);
        text = edit.findViewById(R.id.et_edit);
        // For the occupation the 8 passed in is the limit: nine characters are cut to eight, with
        // the toast naming 8.
        text.setText("一二三四五六七八九");
        assertEquals("职业不能超过8个字", ShadowToast.getTextOfLatestToast());
        assertEquals(8, text.length());
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        EditActivity edit = open("昵称", "旧名", 8);
        ((EditText) edit.findViewById(R.id.et_edit)).setText("");
        edit.findViewById(R.id.title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // An empty nickname is refused before any request, so the screen stays open.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aRefusedChangeStaysOnTheScreen() throws Exception {
        // No sign-up: the id is set directly to 999999, and the save is expected to be refused
        // with 修改失败.
        UserInfo.getInstance().setId("999999");
        EditActivity edit = open("签名", "", 25);
        ((EditText) edit.findViewById(R.id.et_edit)).setText("你好");
        edit.findViewById(R.id.title_right).performClick();
        WalletFixture.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aClearedFieldIsSavedEmpty() throws Exception {
        String phone = WalletFixture.signUp("清空");
        // A signature is stored first through UpdateMyData with ExType 7, so clearing it is a real
        // change.
        WalletFixture.post("PersonalCenter/UpdateMyData", "{\"Id\":\"" + UserInfo.getInstance().getId() + "\",\"ExContent\":\"旧签名\",\"ExType\":\"7\"}");
        EditActivity edit = open("签名", "旧签名", 25);
        ((EditText) edit.findViewById(R.id.et_edit)).setText("");
        edit.findViewById(R.id.title_right).performClick();
        WalletFixture.await(edit::isFinishing);
        assertEquals("", shadowOf(edit).getResultIntent().getStringExtra(EditActivity.RESULT_KEY));
        assertEquals("", WalletFixture.post("Account/Login", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"pw\"}")
                .getJSONObject("Data").getString("Signature"));
    }

    @Test
    public void closingCancels() {
        EditActivity edit = open("签名", "", 25);
        edit.findViewById(R.id.title_left).performClick();
        assertTrue(edit.isFinishing());
        // Closing with title-left finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }
}
