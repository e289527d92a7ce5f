/*
 * Tests of the gift panel in a one-to-one chat. openTo signs up a second account as the recipient
 * and then puts the sender's id and phone back into UserInfo. It logs the sender into TIM, builds
 * a GiftPresenter whose view is a proxy that records each called method's name in chat, and shows
 * the dialog over a bare activity. pick taps a gift on the gallery page that is on screen, and the
 * tests read chat, the server balance and the latest dialog.
 */
package com.jaldalia.leplus.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.gift.GiftShowManager;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.presentation.presenter.GiftPresenter;
import com.jaldalia.leplus.presentation.viewfeatures.GiftActionListener;
import com.jaldalia.leplus.ui.activity.WalletFixture;
import com.jaldalia.leplus.ui.activity.WalletRechargeActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {
    private final List<String> chat = new ArrayList<>();
    private Activity activity;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** The gift panel of a chat between the signed-in user and a new account; returns the dialog. */
    private GiftDialog openTo(String anchorName) throws Exception {
        // Saved because signUp overwrites these UserInfo fields with the recipient's.
        String me = UserInfo.getInstance().getId(), phone = UserInfo.getInstance().getPhone();
        WalletFixture.signUp(anchorName);
        String anchor = UserInfo.getInstance().getId();
        UserInfo.getInstance().setId(me);
        UserInfo.getInstance().setPhone(phone);
        // The TIM session is opened as the sender before the presenter sends anything.
        TIMManager.getInstance().login(me, "sig", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every view callback is recorded by method name and returns null; the ternary only lets
        // the lambda be a single expression.
        GiftActionListener view = (GiftActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GiftActionListener.class}, (proxy, method, args) -> chat.add(method.getName()) ? null : null);
        GiftPresenter presenter = new GiftPresenter(view, anchor, TIMConversationType.C2C);
        GiftDialog dialog = new GiftDialog(activity, presenter, new GiftShowManager(activity, new LinearLayout(activity)), anchor);
        dialog.show();
        // Running the looper lets the freshly shown dialog fill its gallery.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Taps a gift on the page of the gallery that is on screen. */
    private static void pick(GiftDialog dialog, int position) {
        ViewGroup pager = dialog.findViewById(R.id.photo_wall_viewpager);
        GridView grid = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen; if
            // none matches, grid stays null.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) grid = (GridView) pager.getChildAt(i);
        }
        // The adapter builds a new row view for the click, and the position doubles as the item
        // id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void aPickedGiftIsPaidForAndSentIntoTheChat() throws Exception {
        WalletFixture.signUp("大方");
        // The sender starts with 100 and ends with 58.00, so picking gift 2 and raising the count
        // once costs 42.00.
        WalletFixture.topUp(UserInfo.getInstance().getId(), "100");
        GiftDialog dialog = openTo("主播");
        pick(dialog, 2);
        ViewGroup stepper = (ViewGroup) dialog.findViewById(R.id.stepperCount);
        stepper.getChildAt(2).performClick();
        dialog.findViewById(R.id.btn_send).performClick();
        // Sending closes the panel at once, while the payment and the chat message follow
        // asynchronously.
        assertFalse(dialog.isShowing());

        WalletFixture.await(() -> chat.contains("onMessageAdded"));
        assertTrue(chat.contains("onMessageAdded"));
        assertFalse(chat.contains("onSendError"));
        // The gift payment must have reached gift/SendGift over TLS.
        WalletFixture.assertSentOverTls("gift/SendGift");
        assertEquals("58.00", WalletFixture.post("PersonalCenter/MyBalance", "{\"AccountId\":\"" + UserInfo.getInstance().getId() + "\"}")
                .getJSONObject("Data").getString("Balance"));
    }

    @Test
    public void aShortBalanceLeadsToRecharge() throws Exception {
        // This new user is never topped up, so any gift costs more than the balance.
        WalletFixture.signUp("囊中羞涩");
        GiftDialog dialog = openTo("主播二");
        pick(dialog, 0);
        dialog.findViewById(R.id.btn_send).performClick();
        // The insufficient-balance confirmation replaces the panel as the latest dialog once the
        // server answers.
        WalletFixture.await(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("余额不足，请先充值", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_positive).performClick();
        // Confirming opens the recharge screen from the host activity.
        assertEquals(WalletRechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingIsSentWithoutAGiftAndACount() throws Exception {
        WalletFixture.signUp("犹豫");
        GiftDialog dialog = openTo("主播三");
        // With no gift picked, sending only shows a toast.
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("爷，您就选一个吧！", ShadowToast.getTextOfLatestToast());
        pick(dialog, 1);
        ((ViewGroup) dialog.findViewById(R.id.stepperCount)).getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_send).performClick();
        assertEquals("爷，您就送一个吧！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
