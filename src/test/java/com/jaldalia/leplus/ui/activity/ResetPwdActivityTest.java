/*
 * Drives the password-reset screen under Robolectric against a local backend. A signed-up phone
 * requests an SMS code twice, enters the latest code with a new password, and must then be able to
 * log in with that password. An unregistered phone is refused a code, and each malformed field is
 * rejected by a toast before anything is sent. Every test gets a freshly built activity, and the
 * countdown each code request starts is stopped before the next step.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.SplashActivity;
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
public class ResetPwdActivityTest {
    private ResetPwdActivity activity;
    private Button send;

    /**
     * Runs once for the class, so the backend started here serves every test and is not stopped
     * between them.
     */
    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        send = activity.findViewById(R.id.btn_getvaildecode);
    }

    private void fill(String phone, String code, String pwd) {
        ((EditText) activity.findViewById(R.id.edittext_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edittext_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edittext_newpwd)).setText(pwd);
    }

    private void requestCode() throws Exception {
        send.performClick();
        // The label switches to a seconds countdown only after the request is handled, so the test
        // polls for the " s" suffix instead of asserting right away.
        WalletFixture.await(() -> send.getText().toString().endsWith(" s"));
        // The first value seen must be 59 s, and the button must be unclickable while the
        // countdown runs.
        assertEquals("59 s", send.getText().toString());
        assertFalse(send.isClickable());
        // The countdown is stopped so no timer keeps running and the second call in
        // theSmsCodeSetsANewPassword can click again and see a fresh 59 s.
        activity.stopCountdown();
    }

    @Test
    public void theSmsCodeSetsANewPassword() throws Exception {
        String phone = WalletFixture.signUp("忘记");
        fill(phone, "", "");
        requestCode();
        requestCode();

        // After two requests the backend's last code for this phone is the one that must be
        // accepted.
        fill(phone, Backend.lastSmsCode(phone), "newpass1");
        activity.findViewById(R.id.btn_forget).performClick();
        WalletFixture.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Login takes the password encrypted with CryptoUtils, and a State of 1 shows the backend
        // accepted it.
        String login = "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"" + CryptoUtils.encrypt("newpass1") + "\"}";
        assertEquals(1, WalletFixture.post("Account/Login", login).getInt("State"));
    }

    @Test
    public void anUnknownPhoneGetsNoCode() throws Exception {
        fill("15800000001", "", "");
        send.performClick();
        WalletFixture.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // The button keeps its original label, so a refused request starts no countdown.
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void eachFieldIsCheckedBeforeSending() {
        // Each row holds phone, code, password and the expected toast. Earlier fields stay valid
        // so only one check fails per row. A blank code of one space counts as empty, and
        // passwords of 5 and 17 characters mark the accepted length as 6 to 16.
        String[][] cases = {
                {"12345", "1", "newpass1", "不是有效的手机号"},
                {"15800000001", " ", "newpass1", "验证码不能为空"},
                {"15800000001", "123456", "12345", "密码长度不能少于6位"},
                {"15800000001", "123456", "12345678901234567", "密码长度不能多于16位"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            activity.findViewById(R.id.btn_forget).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
