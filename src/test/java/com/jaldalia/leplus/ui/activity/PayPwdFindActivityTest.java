/*
 * Tests recovering the pay password by SMS against the backend. A signed-up user with a pay
 * password enters their phone, requests a code, and the send button counts down and stops being
 * clickable. The code the backend last sent to that phone is typed in; resetting then finishes the
 * screen, opens the set-password screen and leaves the account with no pay password. A malformed
 * number and a valid number other than the registered one are each refused with a toast.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.DesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PayPwdFindActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void theSmsCodeLeadsToANewPassword() throws Exception {
        // signUp returns the phone number used, which the code must be requested for.
        String phone = WalletFixture.signUp("找回");
        String id = UserInfo.getInstance().getId();
        WalletFixture.post("PersonalCenter/SetPayCode", "{\"Id\":\"" + id + "\",\"PayPwd\":\"" + DesUtils.encrypt("121212") + "\"}");
        PayPwdFindActivity activity = Robolectric.buildActivity(PayPwdFindActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_phone)).setText(phone);
        Button send = activity.findViewById(R.id.btn_send_code);
        send.performClick();
        // The countdown text is updated asynchronously; the first tick checked reads "59 s".
        WalletFixture.await(() -> send.getText().toString().endsWith(" s"));
        assertEquals("59 s", send.getText().toString());
        assertFalse(send.isClickable());
        // The countdown is stopped before going on, so it does not keep changing the button during
        // the rest of the test.
        activity.stopCountdown();

        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(Backend.lastSmsCode(phone));
        activity.findViewById(R.id.btn_reset_pwd).performClick();
        WalletFixture.await(activity::isFinishing);
        assertEquals("短信验证成功", ShadowToast.getTextOfLatestToast());
        WalletFixture.assertSentOverTls("PersonalCenter/RestPayCode");
        assertEquals(PayPwdSetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the reset the wallet reports no pay password, so the user has to set a new one on
        // the screen just opened.
        assertFalse(WalletFixture.post("PersonalCenter/MyWallet", "{\"AccountId\":\"" + id + "\"}")
                .getJSONObject("Data").getBoolean("HasPayPwd"));
    }

    @Test
    public void onlyTheRegisteredPhoneGetsACode() throws Exception {
        WalletFixture.signUp("别人");
        PayPwdFindActivity activity = Robolectric.buildActivity(PayPwdFindActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_user_phone);
        // Too short to be a phone number, so the request is refused before anything is sent.
        phone.setText("12345");
        activity.findViewById(R.id.btn_send_code).performClick();
        assertEquals("不是有效的手机号", ShadowToast.getTextOfLatestToast());
        // A well-formed number that is not the signed-up user's phone is refused with a different
        // message.
        phone.setText("13800000000");
        activity.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入注册时的手机号", ShadowToast.getTextOfLatestToast());
    }
}
