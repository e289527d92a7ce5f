/*
 * Drives the home screen through its tabs against the back end and chat service: being kicked
 * offline or losing the signature, the unasked update offer, reopening from a notification, the
 * conversation and contact lists, the Me tab shortcuts, the wall picture upload and logout. Each
 * test signs in a freshly registered account through LoginActivityTest.signIn, then opens home on
 * one tab with home(). shown() finds the visible tab's fragment and next() pops the next screen
 * home started. Replies that come over HTTP are awaited with ChatFixture.waitFor; chat callbacks
 * only need the main looper idled.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ImServer;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Account;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.ui.activity.EditProfileActivity;
import com.jaldalia.leplus.ui.activity.FriendRequestActivity;
import com.jaldalia.leplus.ui.activity.MeGiftActivity;
import com.jaldalia.leplus.ui.activity.MeMoreActivitiy;
import com.jaldalia.leplus.ui.activity.MeOrderActivity;
import com.jaldalia.leplus.ui.activity.MeSeatActivity;
import com.jaldalia.leplus.ui.activity.MeWalletActivity;
import com.jaldalia.leplus.ui.activity.OrderMessageActivity;
import com.jaldalia.leplus.ui.activity.SetActivity;
import com.jaldalia.leplus.ui.activity.WalletFixture;
import com.jaldalia.leplus.ui.customview.DialogActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Before
    public void reset() {
        // Run before every test: chat state is reset, UserInfo is refreshed from the application's
        // cache, and the permissions are granted so the screens do not stop at a permission
        // request.
        ImServer.reset();
        UserInfo.getInstance().getCache(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static HomeActivity home(int tab) {
        // setup runs the activity up to resumed; idling after the tab click lets the fragment
        // switch complete, so shown() sees the new tab.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(HomeActivity home) {
        // Returns the first visible fragment, cast unchecked to whatever type the caller assigns
        // it to, or null when none is visible.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return (T) fragment;
            }
        }
        return null;
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see successive
        // starts; with nothing started it throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void forcedOfflineAndAnExpiredSigAreHandled() throws Exception {
        String id = LoginActivityTest.signIn("18709090011");
        HomeActivity home = home(R.id.tab_conversation);
        // loginElsewhere makes the chat service kick this session; home answers by starting
        // DialogActivity, which Robolectric does not launch itself, so the test builds it and
        // presses its button.
        ImServer.loginElsewhere(id);
        assertEquals(DialogActivity.class.getName(), next(home));
        DialogActivity kicked = Robolectric.buildActivity(DialogActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        assertEquals(SplashActivity.class.getName(), next(kicked));

        // Being kicked ended the chat session, so it logs in again with the signature kept in
        // UserInfo and opens a fresh home for the expired signature case.
        TIMManager.getInstance().login(id, UserInfo.getInstance().getUserSig(), null);
        home = home(R.id.tab_conversation);
        ImServer.expireSig();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.tls_expire), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SplashActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewVersionIsOfferedWithoutBeingAsked() throws Exception {
        LoginActivityTest.signIn("18709090012");
        // The release record is raised to version 2 with its notes; the finally puts it back to
        // version 1 so later tests do not get the update dialog.
        Backend.dev("Release", "{\"Version\":2,\"Content\":\"修复了一些问题\"}");
        try {
            home(R.id.tab_conversation);
            // The release check answers over HTTP on another thread, so this waits until a dialog
            // with the messageTv view is showing.
            ChatFixture.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messageTv) != null);
            assertEquals("修复了一些问题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)).getText().toString());
        } finally {
            Backend.dev("Release", "{\"Version\":1}");
        }
    }

    @Test
    public void aNotificationBringsBackTheConversations() throws Exception {
        LoginActivityTest.signIn("18709090013");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted before home opens and again after moving to the Me tab; both
        // use id 1, so the manager holds one, and the final count of 0 shows home cancelled it.
        notifications.notify(1, new Notification());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.tab_setting).performClick();
        notifications.notify(1, new Notification());
        // CLEAR_TOP with SINGLE_TOP hands the intent to the existing home through newIntent rather
        // than a new instance; the assertions expect it to switch back to the conversations tab.
        controller.newIntent(new Intent(controller.get(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(controller.get()) instanceof ConversationFragment);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void conversationsListChatsAndRequestsWithTheirUnreadCounts() throws Exception {
        String me = LoginActivityTest.signIn("18709090014");
        // Requiring confirmation makes asker-14's friend add arrive as a pending request instead
        // of a friendship, which gives the new friends row.
        TIMFriendshipManager.getInstance().setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM, null);
        // Made while me is signed in and with no members, so asker-14's join application below
        // becomes a group notice for me.
        String group = ChatFixture.group("夜跑群");
        ChatFixture.signIn("asker-14");
        TIMGroupManager.getInstance().applyJoinGroup(group, "一起跑", null);
        // friends signs me in to set an empty nick name, then signs asker-14 in and sends the
        // request, which is why me signs in again before home opens.
        ChatFixture.friends("asker-14", me, "", null);
        ChatFixture.signIn(me);
        HomeActivity home = home(R.id.tab_conversation);
        // Delivered after home is open, so the shown list has to pick up the new chat.
        ChatFixture.receive("peer-14", me, "晚上好");
        ListView list = (ListView) shown(home).getView().findViewById(R.id.conversation_list);
        assertEquals(3, list.getCount());
        // Row order is not fixed, so each row is identified by its name: the peer chat, the new
        // friends row or the group notice row, each expected to show an unread count of 1.
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.conversation_name)).getText().toString();
            String summary = ((TextView) row.findViewById(R.id.conversation_message)).getText().toString();
            assertEquals("1", ((TextView) row.findViewById(R.id.conversation_unread)).getText().toString());
            list.performItemClick(row, i, i);
            // Popping the started intent on every pass keeps each row's check from seeing the
            // screen opened by an earlier row.
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (name.equals("peer-14")) {
                assertEquals("晚上好", summary);
                assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("peer-14", opened.getStringExtra("mIdentify"));
            } else if (name.equals("新的朋友")) {
                assertEquals("asker-14请求添加你为好友", summary);
                assertEquals(FriendshipManageMessageActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals("群通知", name);
                assertEquals("asker-14申请加入群" + group, summary);
                assertEquals(GroupManageMessageActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void theMessagesTitleOpensThePaymentMessages() throws Exception {
        LoginActivityTest.signIn("18709090019");
        HomeActivity home = home(R.id.tab_conversation);
        TextView payments = (TextView) shown(home).getView().findViewById(R.id.title_right);
        assertEquals("支付消息", payments.getText().toString());
        payments.performClick();
        assertEquals(OrderMessageActivity.class.getName(), next(home));
    }

    @Test
    public void contactsListFriendsByGroupAndTheMenuOpensTheirScreens() throws Exception {
        String me = LoginActivityTest.signIn("18709090015");
        ChatFixture.friends(me, "friend-15", "阿强", "同事");
        HomeActivity home = home(R.id.tab_contact);
        ContactFragment contacts = shown(home);
        ExpandableListView list = (ExpandableListView) contacts.getView().findViewById(R.id.contact_list);
        // Group 1 is expected to be the friend group given to friends, and flat position 2 is
        // expected to be friend-15, whose click opens the profile with the identify extra.
        assertEquals("同事", list.getExpandableListAdapter().getGroup(1));
        list.performItemClick(null, 2, 0);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("friend-15", profile.getStringExtra("identify"));

        int[] items = {R.id.contact_search_friend, R.id.contact_search_group, R.id.contact_manage_group, R.id.contact_friend_request};
        Class<?>[] screens = {SearchFriendActivity.class, SearchGroupActivity.class, ManageFriendGroupActivity.class, FriendRequestActivity.class};
        // Each pass opens the menu from the title button again, because choosing an item closes
        // it, as the last assertion of the pass checks.
        for (int i = 0; i < items.length; i++) {
            contacts.getView().findViewById(R.id.title_right).performClick();
            assertTrue(contacts.popMenu.isShowing());
            contacts.popMenu.getContentView().findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
            assertFalse(contacts.popMenu.isShowing());
        }
    }

    @Test
    public void theMeTabShowsTheProfileAndOpensItsScreens() throws Exception {
        String id = LoginActivityTest.signIn("18709090016");
        HomeActivity home = home(R.id.tab_setting);
        View me = shown(home).getView();
        // account registered the name as 小乐 plus the id and Gender as 0, and the test expects
        // Gender 0 to show the male icon.
        assertEquals("小乐" + id, ((TextView) me.findViewById(R.id.me_account_name)).getText().toString());
        assertEquals(R.drawable.ic_gender_male, shadowOf(me.findViewById(R.id.me_gender).getBackground()).getCreatedFromResId());
        int[] shortcuts = {R.id.edit_profile, R.id.settings, R.id.me_order, R.id.me_seat, R.id.me_gift, R.id.me_more};
        Class<?>[] screens = {EditProfileActivity.class, SetActivity.class, MeOrderActivity.class, MeSeatActivity.class,
                MeGiftActivity.class, MeMoreActivitiy.class};
        // Each shortcut click starts one screen, and next pops it, so pass i only sees the screen
        // of shortcut i.
        for (int i = 0; i < shortcuts.length; i++) {
            me.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }

        me.findViewById(R.id.me_balance).performClick();
        // The balance is fetched over HTTP before the wallet opens, so this waits with peek, which
        // leaves the intent queued, then takes it; a new account's balance reads 0.00.
        ChatFixture.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent wallet = shadowOf(home).getNextStartedActivity();
        assertEquals(MeWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("0.00", ((Account) wallet.getSerializableExtra("wallet")).getBalance());
    }

    @Test
    public void aPickedWallImageIsUploadedThroughQiniuAndSaved() throws Exception {
        String id = LoginActivityTest.signIn("18709090017");
        HomeActivity home = home(R.id.tab_setting);
        final SettingFragment me = shown(home);
        File picture = new File(home.getCacheDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300 by 200 JPEG at quality 90 in the cache dir serves as the picked picture; its
            // bytes are kept to check later that the upload leaves the file unchanged.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] original = Files.readAllBytes(picture.toPath());
        me.getView().findViewById(R.id.wall_edit_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_local).performClick();
        // The picker starts GET_CONTENT for a result; receiveResult hands back the file's Uri the
        // way a chosen picture would come back.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload runs off the main thread; it is done once the URL is set and the loading
        // dialog has closed.
        ChatFixture.waitFor(() -> me.headPicUrl != null && !me.loadingDialog.isShowing());
        // The URL must sit under the storage host with the user id as its first path segment, and
        // the token request must have gone over TLS.
        assertTrue(me.headPicUrl.startsWith("http://images.storage.example/" + id + "/"));
        WalletFixture.assertSentOverTls("QiNiu/TakeToken");
        // the user's own picture is left as it was
        assertArrayEquals(original, Files.readAllBytes(picture.toPath()));
        // Asking the back end for the user's own profile returns the stored WallImg, which must
        // equal the uploaded URL.
        assertEquals(me.headPicUrl, ChatFixture.post("PersonalCenter/PersonalData4Other", "{\"AccountId\":" + id + ",\"ViewerId\":" + id + "}")
                .getJSONObject("Data").getString("WallImg"));
        // The callback result is read right after getSelfProfile without idling, so the assertion
        // relies on onSuccess running before the call returns; the wall URL is expected as the
        // self signature.
        final String[] signature = new String[1];
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                signature[0] = profile.getSelfSignature();
            }
        });
        assertEquals(me.headPicUrl, signature[0]);
    }

    @Test
    public void logoutClosesEveryScreenAndTheSplashComesBack() throws Exception {
        LoginActivityTest.signIn("18709090018");
        HomeActivity home = home(R.id.tab_setting);
        shown(home).getView().findViewById(R.id.settings).performClick();
        // The SetActivity is built from the intent home started, since Robolectric does not launch
        // it.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.logoutView).performClick();
        // Idling lets logout finish every open screen and start the splash before the assertions.
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
        assertTrue(set.isFinishing());
        assertEquals(SplashActivity.class.getName(), next(set));
        assertNull(TIMManager.getInstance().getLoginUser());
        // Reloading from the cache shows the saved user was cleared too, not only the copy in
        // memory.
        UserInfo.getInstance().getCache(set);
        assertNull(UserInfo.getInstance().getId());
    }
}
