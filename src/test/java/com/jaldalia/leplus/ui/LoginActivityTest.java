/*
 * Tests the login screen alone and through the splash, and offers helpers the home tests reuse.
 * account registers an account over HTTP with the password 123456, optionally finishing
 * registration; typeAndLogin fills in and submits the login form; signIn chains both, waits for
 * the login to finish and signs in to chat as the splash would. The tests cover the splash to home
 * path with its four tabs, local phone checks, a refused password, the unfinished registration
 * path and the register and reset password links.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.tencent.ImServer;
import com.tencent.TIMManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.activity.PerfectInformationActivity;
import com.jaldalia.leplus.ui.activity.RegisterActivity;
import com.jaldalia.leplus.ui.activity.ResetPwdActivity;
import com.jaldalia.leplus.ui.fragment.SceneFragment;
import com.jaldalia.leplus.utils.CryptoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Before
    public void reset() {
        ImServer.reset();
        UserInfo.getInstance().getCache(RuntimeEnvironment.getApplication());
        // Only the phone state permission is granted, which the login path needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** An account on the back end with the password "123456", its registration finished or not; answers its id. */
    static String account(String phone, boolean finished) throws Exception {
        ChatFixture.post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}");
        // The password goes through CryptoUtils.encrypt when registering, while the tests type the
        // plain 123456 into the login screen.
        String id = ChatFixture.post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"" + CryptoUtils.encrypt("123456")
                + "\",\"Code\":\"" + Backend.lastSmsCode(phone) + "\",\"DeviceType\":2}").get("Data").toString();
        // Without CompleteRegister the account stays unfinished, which sends a login to
        // PerfectInformationActivity; finished accounts get the name 小乐 plus the id and Gender 0.
        if (finished) {
            ChatFixture.post("Account/CompleteRegister", "{\"AccountId\":" + id + ",\"AccountName\":\"小乐" + id + "\",\"Gender\":0}");
        }
        return id;
    }

    static LoginActivity typeAndLogin(Intent intent, String phone, String password) {
        // A null intent builds the screen as if opened directly; the method returns right after
        // the click, so callers wait for the server's reply themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** A new account logged in through the login screen and signed in to chat, as the splash does after it. */
    static String signIn(String phone) throws Exception {
        String id = account(phone, true);
        final LoginActivity login = typeAndLogin(null, phone, "123456");
        // Login finishes itself once the server accepts; the chat login then uses the signature
        // the login stored in UserInfo.
        ChatFixture.waitFor(login::isFinishing);
        TIMManager.getInstance().login(id, UserInfo.getInstance().getUserSig(), null);
        ShadowLooper.idleMainLooper();
        return id;
    }

    @Test
    public void logsInThroughTheSplashToHomeWithFourTabs() throws Exception {
        String id = account("18709090001", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts login for a result, so the login screen is built from that same
        // intent.
        Intent intent = shadowOf(splash).getNextStartedActivityForResult().intent;
        final LoginActivity login = typeAndLogin(intent, "18709090001", "123456");
        ChatFixture.waitFor(login::isFinishing);
        // Handing login's result code back to the splash makes it sign in to chat and start home,
        // which the next lines check.
        shadowOf(splash).receiveResult(intent, shadowOf(login).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals(id, TIMManager.getInstance().getLoginUser());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        int[] tabs = {R.id.tab_conversation, R.id.tab_contact, R.id.tab_discover, R.id.tab_setting};
        List<Class<?>> shown = new ArrayList<>();
        // Each tab click is idled so its fragment is shown; the list must equal exactly four
        // classes in order, so only one fragment may be visible per tab.
        for (int tab : tabs) {
            home.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    shown.add(fragment.getClass());
                }
            }
        }
        List<Class<?>> expected = new ArrayList<>();
        expected.add(ConversationFragment.class);
        expected.add(ContactFragment.class);
        expected.add(SceneFragment.class);
        expected.add(SettingFragment.class);
        assertEquals(expected, shown);
    }

    @Test
    public void checksThePhoneAndShowsTheServerRefusal() throws Exception {
        account("18709090002", true);
        LoginActivity login = typeAndLogin(null, "1870909", "123456");
        // The short number is refused on the device with a toast; emptying the password then
        // disables the login button.
        assertEquals("不是有效的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.pwdEdit)).setText("");
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());

        final LoginActivity wrong = typeAndLogin(null, "18709090002", "654321");
        // The button is enabled again once the refused reply is handled, which marks the request
        // as done before reading the toast.
        ChatFixture.waitFor(() -> wrong.findViewById(R.id.loginBtn).isEnabled());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void anUnfinishedRegistrationOpensPerfectInformation() throws Exception {
        final String id = account("18709090003", false);
        final LoginActivity login = typeAndLogin(null, "18709090003", "123456");
        // Peek leaves the intent queued, so it can be taken and checked next.
        ChatFixture.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        // The id comes back as an int extra, so the text id is parsed to compare; the password is
        // passed on as typed.
        assertEquals(Integer.parseInt(id), next.getIntExtra("id", 0));
        assertEquals("18709090003", next.getStringExtra("phone"));
        assertEquals("123456", next.getStringExtra("pwd"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerAndForgottenPasswordOpenTheirScreens() {
        // These links need no account or server; each click only starts its screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerView).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.forgotPwdView).performClick();
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
