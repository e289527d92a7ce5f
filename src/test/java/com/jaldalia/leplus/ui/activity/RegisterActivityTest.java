/*
 * Drives the registration screen. Requesting an SMS code starts a countdown on the send button. A
 * correct code with a valid password registers the phone and opens PerfectInformationActivity with
 * id, phone and plain password. Every field is checked locally, with a toast, before anything is
 * sent. A fresh activity and an unused phone number are made before each test.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.utils.CryptoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegisterActivityTest {
    /**
     * Seeded from nanoTime so numbers differ between runs. The "137" prefix keeps them apart from
     * the "136" numbers used by the profile form tests.
     */
    private static int next = (int) (System.nanoTime() % 100000);
    private RegisterActivity activity;
    private String phone;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /**
     * Runs before each test, so no test sees another's field text, countdown or phone number.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        phone = String.format("137%08d", next++);
    }

    /**
     * Sets all three fields at once. Empty strings clear them.
     */
    private void fill(String phone, String code, String pwd) {
        ((EditText) activity.findViewById(R.id.edittext_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edittext_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edittext_pwd)).setText(pwd);
    }

    @Test
    public void theSmsCodeRegistersAndOpensTheProfileForm() throws Exception {
        fill(phone, "", "");
        Button send = activity.findViewById(R.id.btn_getvaildecode);
        send.performClick();
        // The label switches to a seconds countdown after the request. The first value read is
        // expected to be "59 s", with the button no longer clickable.
        WalletFixture.await(() -> send.getText().toString().endsWith(" s"));
        assertEquals("59 s", send.getText().toString());
        assertFalse(send.isClickable());
        // Stops the countdown so its timer does not keep changing the button for the rest of the
        // test.
        activity.stopCountdown();

        // Uses the code Backend generated for this phone, so the register request passes the
        // server's check.
        fill(phone, Backend.lastSmsCode(phone), "secret1");
        assertTrue(activity.findViewById(R.id.btn_register).isEnabled());
        activity.findViewById(R.id.btn_register).performClick();
        WalletFixture.await(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));
        assertEquals("secret1", next.getStringExtra("pwd"));
        // A positive id extra shows that the server's new account id was passed on.
        assertTrue(next.getIntExtra("id", 0) > 0);
        String login = "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"" + CryptoUtils.encrypt("secret1") + "\"}";
        // Logging in with the encrypted password returns State 1, which confirms that the account
        // exists on the server.
        assertEquals(1, WalletFixture.post("Account/Login", login).getInt("State"));
    }

    @Test
    public void eachFieldIsCheckedBeforeSending() {
        // With no phone entered, the send button stops at the phone check.
        activity.findViewById(R.id.btn_getvaildecode).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Each row holds phone, code, password and the expected toast. A code of one space is
        // expected to count as empty, and passwords of 5 and 17 characters fall just outside the 6
        // to 16 range.
        String[][] cases = {
                {"12345", "1", "secret1", "不是有效的手机号"},
                {phone, " ", "secret1", "验证码不能为空"},
                {phone, "123456", "12345", "密码长度不能少于6位"},
                {phone, "123456", "12345678901234567", "密码长度不能多于16位"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            // register() is called directly so every row reaches validation, whatever the button's
            // state.
            activity.register();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aWrongCodeIsRefusedAndTheButtonComesBack() throws Exception {
        fill(phone, "abc", "secret1");
        activity.findViewById(R.id.btn_register).performClick();
        // The button is disabled while the request is in flight and enabled again when the refusal
        // arrives.
        assertFalse(activity.findViewById(R.id.btn_register).isEnabled());
        WalletFixture.await(() -> activity.findViewById(R.id.btn_register).isEnabled());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAgreementOpensAndCloses() {
        // The agreement page's title and back button are checked on a separately built activity.
        activity.findViewById(R.id.tv_agreement).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtoclActivity.class.getName(), agreement.getComponent().getClassName());
        ProtoclActivity page = Robolectric.buildActivity(ProtoclActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        page.findViewById(R.id.title_left).performClick();
        assertTrue(page.isFinishing());
    }
}
