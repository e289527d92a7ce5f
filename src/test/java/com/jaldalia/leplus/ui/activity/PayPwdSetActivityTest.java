/*
 * Drives the payment-password screen under Robolectric against the in-process Backend by typing
 * the six digits twice, as the screen requires. A matching pair is saved on the server. The screen
 * then either opens the wallet or, when started with willWallet false, finishes with a result for
 * its caller. A refusal from the server or a mismatched confirmation puts the screen back at the
 * first entry. Each test first signs up a fresh account through WalletFixture, because the screen
 * and the checks read the id from the UserInfo singleton.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.DesUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class PayPwdSetActivityTest {

    @BeforeClass
    public static void up() {
        // Test mode keeps SoLoader from loading native libraries under the JVM. Backend is started
        // once for the class, before any activity sends it a request.
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void aConfirmedPasswordIsSavedAndOpensTheWallet() throws Exception {
        WalletFixture.signUp("设密码");
        // The wallet screen at the end must show this exact amount, "12.50", which ties the opened
        // wallet to this account.
        WalletFixture.topUp(UserInfo.getInstance().getId(), "12.50");
        PayPwdSetActivity activity = Robolectric.buildActivity(PayPwdSetActivity.class).setup().get();
        GridPasswordView box = activity.findViewById(R.id.gv_pwd_finish);
        WalletFixture.typePassword(box, "135790");
        // After the first six digits the hint asks for the password again. This is the only
        // visible sign that the first entry was taken.
        assertEquals("请再次输入支付密码", ((TextView) activity.findViewById(R.id.pwd_hint)).getText().toString());
        WalletFixture.typePassword(box, "135790");
        // The save goes over the network and ends asynchronously, so the test polls until the
        // activity finishes instead of asserting at once.
        WalletFixture.await(activity::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Passes only if the SetPayCode request went over TLS.
        WalletFixture.assertSentOverTls("PersonalCenter/SetPayCode");
        // The check sends the same DES-encrypted value the screen would send, so a true Data means
        // the server holds "135790" for this id.
        assertTrue(WalletFixture.post("PersonalCenter/CheckPayCode", "{\"Id\":\"" + UserInfo.getInstance().getId()
                + "\",\"OriginalPayCode\":\"" + DesUtils.encrypt("135790") + "\"}").getBoolean("Data"));
        Intent wallet = shadowOf(activity).getNextStartedActivity();
        MeWalletActivity walletScreen = Robolectric.buildActivity(MeWalletActivity.class, wallet).setup().get();
        assertEquals("12.50", ((TextView) walletScreen.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void aRefusedPasswordSaysWhyAndStartsOver() throws Exception {
        WalletFixture.signUp("已有密码");
        // A password is set directly on the server first, so the screen's own SetPayCode call is
        // refused, which is the path this test follows.
        WalletFixture.post("PersonalCenter/SetPayCode", "{\"Id\":\"" + UserInfo.getInstance().getId() + "\",\"PayPwd\":\"x\"}");
        PayPwdSetActivity activity = Robolectric.buildActivity(PayPwdSetActivity.class).setup().get();
        GridPasswordView box = activity.findViewById(R.id.gv_pwd_finish);
        WalletFixture.typePassword(box, "135790");
        WalletFixture.typePassword(box, "135790");
        WalletFixture.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals("请重新输入支付密码", ((TextView) activity.findViewById(R.id.pwd_hint)).getText().toString());
        // The flag proves the screen reset its state as well as its hint text.
        assertTrue(activity.awaitingFirstEntry);
    }

    @Test
    public void aDifferentConfirmationStartsOver() throws Exception {
        WalletFixture.signUp("输错");
        PayPwdSetActivity activity = Robolectric.buildActivity(PayPwdSetActivity.class).setup().get();
        GridPasswordView box = activity.findViewById(R.id.gv_pwd_finish);
        WalletFixture.typePassword(box, "111111");
        WalletFixture.typePassword(box, "222222");
        // A mismatch is found locally, without a request, so the toast is already there and no
        // wait is needed.
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        assertEquals("请重新输入支付密码", ((TextView) activity.findViewById(R.id.pwd_hint)).getText().toString());
    }

    @Test
    public void aPayingScreenGetsThePasswordBackInsteadOfTheWallet() throws Exception {
        WalletFixture.signUp("付款");
        // willWallet false marks the caller as a paying screen that wants the result back instead
        // of the wallet.
        Intent intent = new Intent().putExtra("willWallet", false);
        PayPwdSetActivity activity = Robolectric.buildActivity(PayPwdSetActivity.class, intent).setup().get();
        GridPasswordView box = activity.findViewById(R.id.gv_pwd_finish);
        WalletFixture.typePassword(box, "246802");
        WalletFixture.typePassword(box, "246802");
        WalletFixture.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra is read with a default of false, so a result without isPwd fails the test.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isPwd", false));
    }
}
