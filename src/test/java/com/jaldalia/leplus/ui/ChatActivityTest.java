/*
 * Drives ChatActivity end to end under Robolectric. Plain chat runs against the in-memory IM
 * server from ChatFixture. Gifts, the profile, the report, deleting and blocking run against the
 * back end, reached through ChatFixture.register and post and through Backend.dev. Each test signs
 * in, opens the chat with an intent carrying mIdentify, type and name, acts through views, dialogs
 * and activity results, and then asserts on chat.messages, toasts and started intents.
 * ImServer.reset runs before every test. Sends, loads and dialogs post their work to the main
 * looper, so most steps idle it, while back-end replies arrive off the main thread, so those tests
 * poll with ChatFixture.waitFor.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ImServer;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.SettingsStore;
import com.jaldalia.leplus.model.CustomMessage;
import com.jaldalia.leplus.model.FriendshipInfo;
import com.jaldalia.leplus.model.GroupInfo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.presentation.business.ImLoginHelper;
import com.jaldalia.leplus.presentation.event.GroupEvent;
import com.jaldalia.leplus.ui.activity.OtherUserActivity;
import com.jaldalia.leplus.ui.customview.LineControllerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Before
    public void reset() {
        ImServer.reset();
    }

    /**
     * The activity is taken through its full start-up and the looper is idled, so the first page
     * of messages is loaded before a test reads messages.
     */
    static ChatActivity open(String peer, TIMConversationType type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("mIdentify", peer).putExtra("type", type).putExtra("name", name);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /**
     * Sets the input text and presses send; idling then delivers the send result, which decides
     * whether the message is marked as failed.
     */
    private static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText(text);
        chat.findViewById(R.id.chat_input_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The summary of the message at position i, for example [图片] for a picture or the text itself
     * for a text message.
     */
    private static String row(ChatActivity chat, int i) {
        return chat.messages.get(i).getSummary();
    }

    /** Picks the content answer to the chat's latest request, as the picker screen would. */
    private static void answer(ChatActivity chat, File file) {
        // getNextStartedActivityForResult takes that entry off Robolectric's record, so each
        // request can be answered only once.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes an 8×8 ARGB bitmap in the given format into the app cache folder, so the picker
     * result points at a real image file.
     */
    private static File file(String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
        return file;
    }

    private static void touch(View view, int action) {
        // Sends one MotionEvent at (0, 0) with the given action; idling lets the press or release
        // handler run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses a message row and picks an item of its menu. */
    private static void menu(ChatActivity chat, int position, String item) {
        // The list is laid out at a fixed 480×800 so that it has child rows. It is laid out again
        // after setSelection so that the wanted row exists, and that row's child index is its
        // position minus the first visible position.
        ListView list = (ListView) chat.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.setSelection(position);
        list.layout(0, 0, 480, 800);
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // Menu items are matched by their text, so the helper works whatever order the menu is
        // built in.
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) shadowOf(dialog).clickOnItem(i);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void more(ChatActivity chat, int item) {
        ((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textGoesToThePeerAndTheReplyShows() {
        ChatFixture.signIn("u2");
        // u2 signs in before u1, so u1 is the active user when the chat opens.
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        type(chat, "你好");
        // A message from u2 to u1 arrives after u1's own text, so it becomes row 1 and the adapter
        // holds two rows.
        ChatFixture.receive("u2", "u1", "在的");

        assertEquals("Bob", ((TextView) ((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(1)).getText().toString());
        assertEquals(2, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("在的", row(chat, 1));

        // Opening the chat as u2 shows that both messages are stored on the peer's side too, in
        // the same order.
        ChatFixture.signIn("u2");
        ChatActivity peer = open("u1", TIMConversationType.C2C, "Ann");
        assertEquals("你好", row(peer, 0));
        assertEquals("在的", row(peer, 1));
    }

    @Test
    public void theRobotAnswersThroughTheBackEnd() throws Exception {
        ChatFixture.signIn("u1");
        // The peer 1000, titled 小助手, gets its reply from the back end off the main thread, so the
        // test waits until a second message exists and checks that the reply isn't marked as the
        // user's own.
        final ChatActivity chat = open("1000", TIMConversationType.C2C, "小助手");
        type(chat, "有哪些场所");
        ChatFixture.waitFor(() -> chat.messages.size() == 2);

        assertTrue(row(chat, 1), row(chat, 1).startsWith("我是乐加小助手"));
        assertFalse(chat.messages.get(1).isSelf());
    }

    @Test
    public void stoppingAtTheTopLoadsOlderMessages() {
        ChatFixture.signIn("u1");
        // 25 messages are waiting; the first load shows only the newest 20, so row 0 is m5 and the
        // last row is m24.
        for (int i = 0; i < 25; i++) ChatFixture.receive("u2", "u1", "m" + i);
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        assertEquals(20, chat.messages.size());
        assertEquals("m5", row(chat, 0));

        ListView list = (ListView) chat.findViewById(R.id.list);
        // The ListView's private scroll listener is read by reflection and called directly: a
        // scroll with 0 as the first visible of 20 items, then idle, which asks for the older
        // page.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, 0, 5, 20);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();

        // The older page adds m0 to m4 at the top, which gives 25 messages.
        assertEquals(25, chat.messages.size());
        assertEquals("m0", row(chat, 0));
    }

    @Test
    public void holdingTalkSendsVoiceAndAShortPressOnlyWarns() throws Exception {
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        chat.findViewById(R.id.chat_input_voice).performClick();
        View talk = chat.findViewById(R.id.chat_input_talk);
        // A press released at once is shorter than the minimum, so only the audio_too_short toast
        // appears and nothing is sent.
        touch(talk, MotionEvent.ACTION_DOWN);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(R.string.audio_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.messages.size());

        touch(talk, MotionEvent.ACTION_DOWN);
        // Holding for 1.1 s passes the minimum length, so the release sends a voice message that
        // is not marked as failed.
        Thread.sleep(1100);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals("[语音]", row(chat, 0));
        assertFalse(chat.messages.get(0).isSendFail());
    }

    @Test
    public void aPickedPictureIsPreviewedSentAndOpensFullScreen() throws Exception {
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        chat.findViewById(R.id.chat_input_image).performClick();
        // The picked file opens a preview screen started for a result; its intent is taken next to
        // build that screen.
        answer(chat, file("p.png", Bitmap.CompressFormat.PNG));

        Intent previewIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup().get();
        // is_ori is clicked before send, which finishes the preview with a result that is fed back
        // to the chat, which then sends the picture.
        preview.findViewById(R.id.is_ori).performClick();
        preview.findViewById(R.id.send).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(chat).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("[图片]", row(chat, 0));

        ListView list = (ListView) chat.findViewById(R.id.list);
        // Clicking the user's own picture bubble starts ImageViewActivity, and tapping its root
        // content view finishes it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.chat_right_message).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, view).setup().get();
        ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aMissingPictureIsNotSent() {
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        chat.findViewById(R.id.chat_input_image).performClick();
        // The file was never written, so when the preview answers OK with its path, the chat shows
        // send_file_not_exist and adds no message.
        answer(chat, new File(chat.getCacheDir(), "gone.png"));
        Intent previewIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(previewIntent, Activity.RESULT_OK, new Intent().putExtra("path", previewIntent.getStringExtra("path")));
        ShadowLooper.idleMainLooper();

        assertEquals(chat.getString(R.string.send_file_not_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.messages.size());
    }

    @Test
    public void aFileIsSentAndSavedToDownloads() throws Exception {
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        chat.findViewById(R.id.chat_input_file).performClick();
        // A JPEG picked through the file button is sent as a file message, not as a picture.
        answer(chat, file("notes.jpg", Bitmap.CompressFormat.JPEG));
        assertEquals("[文件]", row(chat, 0));

        // The save item in the long-press menu copies the file into the public Downloads folder
        // under its own name, notes.jpg.
        menu(chat, 0, chat.getString(R.string.chat_msg_save));
        ShadowLooper.idleMainLooper();
        assertEquals(chat.getString(R.string.save_file_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.jpg").exists());
    }

    @Test
    public void longPressDeletesResendsAndSwitchesTheSpeaker() throws Exception {
        ChatFixture.signIn("u2");
        // u2 blocks u1, so u1's later sends are refused and the second message is marked as
        // failed.
        TIMFriendshipManager.getInstance().addBlackList(Arrays.asList("u1"), null);
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        type(chat, "一");
        type(chat, "二");
        assertTrue(chat.messages.get(1).isSendFail());

        // Deleting row 0 leaves only 二. After u2 lifts the block, resend from the menu sends 二
        // again, this time successfully.
        menu(chat, 0, chat.getString(R.string.chat_msg_del));
        assertEquals(1, chat.messages.size());
        ChatFixture.signIn("u2");
        TIMFriendshipManager.getInstance().delBlackList(Arrays.asList("u1"), null);
        ChatFixture.signIn("u1");
        menu(chat, 0, chat.getString(R.string.chat_resend));
        assertEquals("二", row(chat, 0));
        assertFalse(chat.messages.get(0).isSendFail());

        chat.findViewById(R.id.chat_input_voice).performClick();
        View talk = chat.findViewById(R.id.chat_input_talk);
        touch(talk, MotionEvent.ACTION_DOWN);
        Thread.sleep(1100);
        touch(talk, MotionEvent.ACTION_UP);
        // Row 1 is the new voice message. Its menu item switches playback to head_phone, which is
        // kept both in SettingsStore.voiceType and in the preferences under VoiceType.
        menu(chat, 1, chat.getString(R.string.change_to_head_phone));
        assertEquals("head_phone", SettingsStore.voiceType);
        assertEquals("head_phone", SettingsStore.getInstance(chat).getString("VoiceType"));
    }

    @Test
    public void aReceivedGiftAnimates() {
        ChatFixture.signIn("u2");
        // u2's nickname is set to 小明 so the gift banner can show the sender's own name, not the
        // chat title Bob.
        TIMFriendshipManager.getInstance().setNickName("小明", null);
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        // The custom message goes from u2 to u1 straight through the server; idling the looper for
        // 1.5 s runs the posted gift display.
        ImServer.send("u2", TIMConversationType.C2C, "u1", new CustomMessage(4, "1", "2").getMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        ViewGroup gifts = (ViewGroup) chat.findViewById(R.id.gift_container);
        assertEquals(1, gifts.getChildCount());
        // the sender's own name, not the chat's title
        assertTrue(texts(gifts).contains("小明"));
        assertTrue(texts(gifts).contains("送你花"));
    }

    @Test
    public void aCustomMessageThatIsNoObjectShowsNoGift() {
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        // The element's data is a JSON array, not an object, yet the message must still get a row,
        // with its gift layout hidden and no gift view added.
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("[4]".getBytes());
        message.addElement(elem);
        ImServer.send("u2", TIMConversationType.C2C, "u1", message);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ListView list = (ListView) chat.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.chat_gift_layout).getVisibility());
        assertEquals(0, ((ViewGroup) chat.findViewById(R.id.gift_container)).getChildCount());
    }

    private static String texts(View view) {
        // Joins the text of every TextView under a view, depth first, each followed by "|"; views
        // that are neither text nor groups add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void aGiftIsPaidOnTheBackEndAndReachesThePeer() throws Exception {
        // Two new accounts are registered on the back end. A recharge order of 100 is built for me
        // and settled through the dev hook, so the gift can be paid for.
        String me = ChatFixture.register("13900000101"), peer = ChatFixture.register("13900000102");
        String charge = ChatFixture.post("Order/BuildRechargeOrder", "{\"AccountId\":" + me + ",\"RechargeAmount\":100,\"PayType\":1}")
                .getJSONObject("Data").getString("id");
        Backend.dev("Settle", "{\"ChargeId\":\"" + charge + "\"}");
        ChatFixture.signIn(me);
        final ChatActivity chat = open(peer, TIMConversationType.C2C, "Bob");
        chat.findViewById(R.id.chat_input_gift).performClick();
        ShadowLooper.idleMainLooper();
        Dialog gifts = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) gifts.findViewById(R.id.gv_photo);
        // Grid item 1 is the chosen gift. After send, the test waits for the paid message, then
        // idles 1.5 s so the gift view is shown.
        grid.performItemClick(null, 1, 1);
        gifts.findViewById(R.id.btn_send).performClick();
        ChatFixture.waitFor(() -> chat.messages.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertTrue(texts(chat.findViewById(R.id.gift_container)).contains("本大人"));
        ChatFixture.signIn(peer);
        // The peer's first message from me is a CustomMessage, which shows that the gift was
        // delivered.
        assertTrue(open(me, TIMConversationType.C2C, "Ann").messages.get(0) instanceof CustomMessage);
    }

    @Test
    public void theMoreMenuOpensTheProfileAndTakesAReport() throws Exception {
        String me = ChatFixture.register("13900000111"), peer = ChatFixture.register("13900000112");
        ChatFixture.signIn(me);
        final ChatActivity chat = open(peer, TIMConversationType.C2C, "Bob");
        // The report item only needs the back-end reply, which the chat_report_done toast
        // confirms.
        more(chat, R.id.more_menu_report);
        assertEquals(chat.getString(R.string.chat_report_done), ShadowToast.getTextOfLatestToast());

        more(chat, R.id.more_menu_profile);
        // The profile item loads the peer from the back end before it starts OtherUserActivity, so
        // the test waits for the start. The intent carries the peer as a serialised UserInfo under
        // otherUser.
        ChatFixture.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent other = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(peer, ((UserInfo) other.getSerializableExtra("otherUser")).getId());
    }

    @Test
    public void deletingAFriendAsksFirstThenBlocksAndRemoves() throws Exception {
        String me = ChatFixture.register("13900000121"), peer = ChatFixture.register("13900000122");
        ChatFixture.friends(me, peer, "Bob", null);
        final ChatActivity chat = open(peer, TIMConversationType.C2C, "Bob");
        more(chat, R.id.more_menu_delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Pressing no only closes the dialog, so the peer stays a friend.
        ask.findViewById(R.id.no_button).performClick();
        assertFalse(ask.isShowing());
        assertTrue(FriendshipInfo.getInstance().isFriend(peer));

        more(chat, R.id.more_menu_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        // Confirming removes the friend on the back end, finishes the chat, shows 操作成功 and
        // broadcasts an intent whose identifier extra is the peer's id.
        ChatFixture.waitFor(chat::isFinishing);

        assertFalse(FriendshipInfo.getInstance().isFriend(peer));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(peer, shadowOf(chat.getApplication()).getBroadcastIntents().get(0).getStringExtra("identifier"));
    }

    @Test
    public void blockingFromTheMenuPutsThePeerOnTheBlackList() throws Exception {
        String me = ChatFixture.register("13900000131"), peer = ChatFixture.register("13900000132");
        ChatFixture.friends(me, peer, "Bob", null);
        final ChatActivity chat = open(peer, TIMConversationType.C2C, "Bob");
        more(chat, R.id.more_menu_block);
        // Blocking finishes the chat, and a later message from the peer must not be added to its
        // list.
        ChatFixture.waitFor(chat::isFinishing);

        assertTrue(chat.isFinishing());
        ChatFixture.receive(peer, me, "还在吗");
        assertEquals(0, chat.messages.size());
    }

    @Test
    public void aGroupChatShowsTheGroupProfileWhichQuits() {
        ChatFixture.signIn("u1");
        // ChatFixture.group returns the id of a new group 周末局 with u2 in it; a group chat is
        // opened with no name extra.
        ChatActivity chat = open(ChatFixture.group("周末局", "u2"), TIMConversationType.Group, null);
        type(chat, "大家好");
        assertFalse(chat.messages.get(0).isSendFail());

        ((ViewGroup) chat.findViewById(R.id.chat_title)).getChildAt(2).performClick();
        // In a group chat the title's third child starts GroupProfileActivity instead of the more
        // menu, and the profile shows the name and a count of 2 members.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        GroupProfileActivity profile = Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("周末局", ((LineControllerView) profile.findViewById(R.id.group_name)).getContent());
        assertEquals("2", ((LineControllerView) profile.findViewById(R.id.group_members)).getContent());
        // Quitting asks first; the positive button quits the group, finishes the profile and shows
        // chat_quit_group_succ.
        profile.findViewById(R.id.quit_group).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(profile.isFinishing());
        assertEquals(profile.getString(R.string.chat_quit_group_succ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheHistoryTakesTheConversationOffTheList() {
        ChatFixture.signIn("u2");
        ChatFixture.signIn("u1");
        ChatActivity chat = open("u2", TIMConversationType.C2C, "Bob");
        type(chat, "你好");
        // Sending one message creates exactly one conversation; clearing the history from the menu
        // empties the chat and removes that conversation from the list.
        assertEquals(1, TIMManager.getInstance().getConversationList().size());
        more(chat, R.id.more_menu_clear);
        assertEquals(0, chat.messages.size());
        assertTrue(TIMManager.getInstance().getConversationList().isEmpty());
    }

    @Test
    public void groupsAreNamedFromTheSignInAndFromTheGroupEvent() {
        // u2 makes a group that includes u1 before u1 signs in, so u1 has to learn its name during
        // the sign-in.
        ChatFixture.signIn("u2");
        String joined = ChatFixture.group("周末篮球群", "u1");
        // GroupInfo is cleared first, so the name can only come back through ImLoginHelper.login.
        GroupInfo.getInstance().clear();
        ImLoginHelper.login("u1", "sig", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
        // Once GroupEvent is initialised, a group made afterwards gets its name from the group
        // event, not from the sign-in.
        GroupEvent.getInstance().init();
        String made = ChatFixture.group("夜跑群");
        assertEquals("周末篮球群", ((TextView) ((ViewGroup) open(joined, TIMConversationType.Group, null).findViewById(R.id.chat_title)).getChildAt(1)).getText().toString());
        assertEquals("夜跑群", GroupInfo.getInstance().getGroupName(made));
    }
}
