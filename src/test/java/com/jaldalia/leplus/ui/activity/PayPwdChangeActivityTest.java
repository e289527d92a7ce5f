/*
 * Tests changing the pay password through the grid input against the backend. Before each test a
 * new user is signed up, given the pay password 112233 directly on the backend, and the screen is
 * opened with its input box and hint text kept in fields. The same box takes the old password, the
 * new one and its repeat, and the hint says which is expected next. A wrong old password only asks
 * for it again.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.DesUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PayPwdChangeActivityTest {
    /**
     * Fresh for every test, opened by open() after the password is set on the backend.
     */
    private PayPwdChangeActivity activity;
    private GridPasswordView box;
    private TextView hint;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        WalletFixture.signUp("改密码");
        // The password is sent DES-encrypted by DesUtils, the same form the app sends, so the
        // screen's check against the backend can match it.
        WalletFixture.post("PersonalCenter/SetPayCode", "{\"Id\":\"" + UserInfo.getInstance().getId()
                + "\",\"PayPwd\":\"" + DesUtils.encrypt("112233") + "\"}");
        activity = Robolectric.buildActivity(PayPwdChangeActivity.class).setup().get();
        box = activity.findViewById(R.id.gv_pwd_finish);
        hint = activity.findViewById(R.id.pwd_hint);
    }

    @Test
    public void theOldPasswordUnlocksANewOne() throws Exception {
        WalletFixture.typePassword(box, "112233");
        // Checking the old password is asynchronous; the hint changes once the backend accepts it.
        WalletFixture.await(() -> "请输入新支付密码".equals(hint.getText().toString()));
        assertEquals("密码校验成功", ShadowToast.getTextOfLatestToast());
        WalletFixture.typePassword(box, "445566");
        // The first entry of the new password only changes the hint to ask for it again.
        assertEquals("请再次输入新支付密码", hint.getText().toString());
        WalletFixture.typePassword(box, "445566");
        WalletFixture.await(activity::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        WalletFixture.assertSentOverTls("PersonalCenter/CheckPayCode");
        WalletFixture.assertSentOverTls("PersonalCenter/ChangePayCode");
        // The backend is asked directly whether 445566 now matches, proving the change was stored
        // and not only shown.
        assertTrue(WalletFixture.post("PersonalCenter/CheckPayCode", "{\"Id\":\"" + UserInfo.getInstance().getId()
                + "\",\"OriginalPayCode\":\"" + DesUtils.encrypt("445566") + "\"}").getBoolean("Data"));
    }

    @Test
    public void aWrongOldPasswordAsksAgain() throws Exception {
        WalletFixture.typePassword(box, "999999");
        // A rejected old password resets the hint to ask for the old password again.
        WalletFixture.await(() -> "请重新输入原支付密码".equals(hint.getText().toString()));
        assertEquals("密码校验失败", ShadowToast.getTextOfLatestToast());
    }
}
