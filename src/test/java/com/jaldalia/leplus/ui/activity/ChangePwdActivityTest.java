/*
 * Exercises the change-password screen: a successful change that signs the user out, a refused
 * wrong old password, and each client-side field check. Before every test a new user has its
 * password set to a known value through the recovery endpoints, so the old-password field has
 * something to match. The success case then proves the change by logging in with the new password.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.SplashActivity;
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
public class ChangePwdActivityTest {
    private ChangePwdActivity activity;
    private String phone;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        phone = WalletFixture.signUp("改密");
        // Recovery needs an SMS code first; Backend.lastSmsCode reads the code just issued for
        // this phone, and the new password is encrypted with CryptoUtils before it is sent.
        WalletFixture.post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"2\"}");
        WalletFixture.post("Account/PasswordBack", "{\"phone\":\"" + phone + "\",\"Code\":\"" + Backend.lastSmsCode(phone)
                + "\",\"AccountPwd\":\"" + CryptoUtils.encrypt("oldpass1") + "\"}");
        // The screen is built only after the password is known, so a new activity is used for
        // every test.
        activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
    }

    private void fill(String old, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.old_pwd_edit_text)).setText(old);
        ((EditText) activity.findViewById(R.id.new_pwd_edit_text)).setText(pwd);
        ((EditText) activity.findViewById(R.id.confirm_pwd_edit_text)).setText(confirm);
    }

    @Test
    public void theNewPasswordIsSavedAndTheUserSignedOut() throws Exception {
        fill("oldpass1", "newpass1", "newpass1");
        // Three valid entries must enable the submit button before it is tapped.
        assertTrue(activity.findViewById(R.id.sumbit_button).isEnabled());
        activity.findViewById(R.id.sumbit_button).performClick();
        // The save is asynchronous, so the test waits until a next activity has been started.
        WalletFixture.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        WalletFixture.assertSentOverTls("PersonalCenter/UpdatePwd");
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Signing out must clear the id held by the shared UserInfo.
        assertNull(UserInfo.getInstance().getId());
        String login = "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"" + CryptoUtils.encrypt("newpass1") + "\"}";
        // A login with the new password returning State 1 shows that the backend stored it.
        assertEquals(1, WalletFixture.post("Account/Login", login).getInt("State"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        fill("wrongpass", "newpass1", "newpass1");
        activity.findViewById(R.id.sumbit_button).performClick();
        // The refusal comes back from the server, so the test waits for any toast before reading
        // it.
        WalletFixture.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachFieldIsChecked() {
        // Each row is old, new, confirm, expected toast, and in each row exactly one field breaks
        // a rule while the fields before it pass, because only the first failing check is
        // reported. Five characters is one under the minimum of 6 and seventeen is one over the
        // maximum of 16; a lone space must be reported as empty, not as too short.
        String[][] cases = {
                {" ", "newpass1", "newpass1", "原密码不能为空"},
                {"12345", "newpass1", "newpass1", "原密码长度不能少于6位"},
                {"12345678901234567", "newpass1", "newpass1", "原密码长度不能多于16位"},
                {"oldpass1", " ", "newpass1", "新密码不能为空"},
                {"oldpass1", "12345", "newpass1", "新密码长度不能少于6位"},
                {"oldpass1", "12345678901234567", "newpass1", "新密码长度不能多于16位"},
                {"oldpass1", "newpass1", "12345", "确认新密码长度不能少于6位"},
                {"oldpass1", "newpass1", "12345678901234567", "确认新密码长度不能多于16位"},
                {"oldpass1", "newpass1", "newpass2", "两次输入的密码不一样"}};
        // No wait is needed: these checks run before any request, so each toast exists right after
        // the click.
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            activity.findViewById(R.id.sumbit_button).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
