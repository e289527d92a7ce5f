/*
 * Checks the pay-password confirmation screen: the right six digits finish it with RESULT_OK after
 * a TLS request to CheckPayCode, while a wrong code shows a toast, empties the grid and keeps the
 * screen open, and the title-right button opens password recovery. A buyer is set up through
 * ShopOrderFlowTest.buyer before each test, and the test expects 314159 to be that buyer's pay
 * password.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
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
public class ConfirmPayPwdActivityTest {
    private ConfirmPayPwdActivity activity;
    private GridPasswordView box;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        ShopOrderFlowTest.buyer("0");
        activity = Robolectric.buildActivity(ConfirmPayPwdActivity.class).setup().get();
        box = activity.findViewById(R.id.gpv_pwd);
    }

    @Test
    public void theRightPasswordConfirmsThePayment() throws Exception {
        // No button is tapped: entering the six digits alone must start the check, and the wait
        // ends when the screen finishes.
        WalletFixture.typePassword(box, "314159");
        WalletFixture.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        WalletFixture.assertSentOverTls("PersonalCenter/CheckPayCode");
    }

    @Test
    public void aWrongPasswordIsRefusedAndCleared() throws Exception {
        WalletFixture.typePassword(box, "000000");
        // The refusal arrives asynchronously, so the test waits for any toast text first.
        WalletFixture.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // An empty first cell shows the grid was cleared after the wrong code.
        assertEquals("", ((EditText) box.getChildAt(0)).getText().toString());
        assertFalse(activity.isFinishing());

        // The title-right button must open PayPwdFindActivity even after a failed attempt.
        activity.findViewById(R.id.title_right).performClick();
        assertEquals(PayPwdFindActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
