/*
 * Tests the login screen against the test backend. account() registers a new phone number by
 * requesting a code and registering with it, and completes the profile only when given a name;
 * login() types the credentials and clicks login on a fresh activity built before each test. The
 * cases cover a completed account that signs in and stores the phone, an incomplete account that
 * is sent to profile completion with its credentials, field and password checks shown as toasts,
 * and the register and reset links.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.CryptoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity66Test {
    /**
     * Seeded from nanoTime mod 100000 and incremented per account, so phone numbers vary between
     * runs. For example, next=4217 formats as 13500004217.
     */
    private static int next = (int) (System.nanoTime() % 100000);
    private LoginActivity66 activity;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoginActivity66.class).setup().get();
    }

    /** A registered account with the given password; its profile is completed when named. */
    private static String account(String name) throws Exception {
        String phone = String.format("135%08d", next++);
        // The code must be requested first: Backend.lastSmsCode(phone) returns the code the
        // backend recorded for this number, and Register needs it.
        WalletFixture.post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}");
        // The stored password goes through CryptoUtils.encrypt, while login() types it in plain;
        // the Data field of the reply is the new account id.
        String id = WalletFixture.post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\""
                + CryptoUtils.encrypt("secret1") + "\",\"Code\":\"" + Backend.lastSmsCode(phone) + "\"}").getString("Data");
        // A null name skips CompleteRegister, which leaves the account incomplete for the
        // profile-completion path.
        if (name != null) {
            WalletFixture.post("Account/CompleteRegister", "{\"AccountId\":\"" + id + "\",\"AccountName\":\"" + name + "\"}");
        }
        return phone;
    }

    private void login(String phone, String pwd) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void aCompletedAccountSignsIn() throws Exception {
        String phone = account("登录者");
        login(phone, "secret1");
        // The login answer arrives asynchronously, so the test polls until the activity finishes,
        // then checks the fixture's TLS assertion for the Account/Login request.
        WalletFixture.await(activity::isFinishing);
        WalletFixture.assertSentOverTls("Account/Login");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("登录者", UserInfo.getInstance().getAccountName());
        assertEquals(phone, activity.getSharedPreferences("user_info", 0).getString("Phone", null));
    }

    @Test
    public void anUnfinishedAccountCompletesItsProfile() throws Exception {
        String phone = account(null);
        login(phone, "secret1");
        WalletFixture.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));
        // The password is handed on in plain text, exactly as typed.
        assertEquals("secret1", next.getStringExtra("pwd"));
    }

    @Test
    public void theFieldsAndThePasswordAreChecked() throws Exception {
        // The empty-field checks produce their toasts without a request, so the toasts are read
        // right away.
        login("", "secret1");
        assertEquals("name can not be empty!", ShadowToast.getTextOfLatestToast());
        login("13500000000", "");
        assertEquals("password can not be empty!", ShadowToast.getTextOfLatestToast());
        login(account("错密码"), "secret2");
        // Polls for the error prefix because the latest toast is still the earlier validation
        // message until the server answers.
        WalletFixture.await(() -> ShadowToast.getTextOfLatestToast().startsWith("错误"));
        assertEquals("错误：手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenRegisterAndReset() {
        activity.findViewById(R.id.reset_pwd).performClick();
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the register link is used, the login screen must be finishing.
        assertTrue(activity.isFinishing());
    }
}
