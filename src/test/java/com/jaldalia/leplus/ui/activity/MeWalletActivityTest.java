/*
 * Checks the wallet screen using only an Account passed in the "wallet" extra, so no backend is
 * started. The helper builds an Account with a 12.50 balance and a chosen pay-password flag and
 * opens the screen with it. One test walks the rows: recharge results add to the balance shown,
 * and the other rows open their screens or show a toast. The other test shows that, without a pay
 * password, the screen asks for one at once and leaves when the user agrees.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Account;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeWalletActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
    }

    /**
     * Every test starts from a balance of 12.50; only the pay-password flag changes between them.
     */
    private static MeWalletActivity open(boolean hasPayPwd) {
        Account account = new Account();
        account.setBalance("12.50");
        account.setHasPayPwd(hasPayPwd);
        return Robolectric.buildActivity(MeWalletActivity.class, new Intent().putExtra("wallet", account)).setup().get();
    }

    @Test
    public void theRowsLeadToRechargeRecordsAndPassword() {
        MeWalletActivity activity = open(true);
        TextView balance = activity.findViewById(R.id.tv_balance);
        assertEquals("12.50", balance.getText().toString());
        ShadowActivity screen = shadowOf(activity);

        // Recharge is started for a result, so the balance is updated from the "charge" extra that
        // comes back rather than reloaded.
        activity.findViewById(R.id.ll_recharge).performClick();
        ShadowActivity.IntentForResult recharge = screen.getNextStartedActivityForResult();
        assertEquals(WalletRechargeActivity.class.getName(), recharge.intent.getComponent().getClassName());
        screen.receiveResult(recharge.intent, Activity.RESULT_OK, new Intent().putExtra("charge", "10.50"));
        // The returned amount is added to the shown balance: 12.50 + 10.50 = 23.00.
        assertEquals("23.00", balance.getText().toString());
        activity.findViewById(R.id.ll_recharge).performClick();
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("charge", "30.5"));
        // A value with one decimal place is still added and shown with two: 23.00 + 30.5 = 53.50.
        assertEquals("53.50", balance.getText().toString());

        activity.findViewById(R.id.ll_trade_record).performClick();
        assertEquals(WalletTradeRecordActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_paypwd).performClick();
        assertEquals(PayPwdChangeActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_pay_chanel).performClick();
        // The pay-channel row starts no screen and only shows a toast.
        assertEquals("支付渠道", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAPayPasswordTheBalanceWaitsForOne() {
        MeWalletActivity activity = open(false);
        // With hasPayPwd false, the prompt dialog is already showing right after setup, before any
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还没有支付密码，是否前往设置？", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(PayPwdSetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Agreeing to set a password both starts the set-password screen and finishes the wallet.
        assertTrue(activity.isFinishing());
    }
}
