/*
 * Chat screen for one C2C or group conversation, opened through start() with the peer id,
 * conversation type, name, avatar and a background image URL. GiftPresenter sends and loads
 * messages and calls back into the GiftActionListener methods here. Each TIMMessage is wrapped by
 * MessageFactory into a Message and added to the messages list that MessageAdapter renders. Input
 * actions from ChatInput (text, voice, image, photo, file, gift panel) all end in
 * presenter.sendMessage; the image actions first go through onActivityResult and an image preview
 * screen. Gift custom messages also queue animations in GiftShowManager. The title's more button
 * opens a dialog for blocking, deleting, reporting and clearing history.
 */
package com.jaldalia.leplus.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.SettingsStore;
import com.jaldalia.leplus.adapters.holder.MessageAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.gift.GiftShowManager;
import com.jaldalia.leplus.gift.GiftVo;
import com.jaldalia.leplus.model.CustomMessage;
import com.jaldalia.leplus.model.FileMessage;
import com.jaldalia.leplus.model.GroupInfo;
import com.jaldalia.leplus.model.ImageMessage;
import com.jaldalia.leplus.model.Message;
import com.jaldalia.leplus.model.MessageFactory;
import com.jaldalia.leplus.model.TextMessage;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.model.VideoMessage;
import com.jaldalia.leplus.model.VoiceMessage;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;
import com.jaldalia.leplus.presentation.presenter.GiftPresenter;
import com.jaldalia.leplus.presentation.viewfeatures.GiftActionListener;
import com.jaldalia.leplus.ui.customview.ChatInput;
import com.jaldalia.leplus.ui.customview.TemplateTitle;
import com.jaldalia.leplus.ui.customview.VoiceSendingView;
import com.jaldalia.leplus.ui.dialog.GiftDialog;
import com.jaldalia.leplus.utils.FileUtil;
import com.jaldalia.leplus.utils.PermissionUtils;
import com.jaldalia.leplus.utils.VoicePlayer;
import com.jaldalia.leplus.utils.VoiceRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话界面
 */
public class ChatActivity extends BaseActivity implements GiftActionListener {

    private static final String tag = "ChatActivity";
    /**
     * Request codes that onActivityResult uses to tell results apart; REQUEST_PREVIEW_IMAGE is the
     * second step after a photo capture or an image pick.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 100;
    private static final int REQUEST_PICK_IMAGE = 200;
    private static final int REQUEST_PICK_FILE = 300;
    private static final int REQUEST_PREVIEW_IMAGE = 400;

    private VoiceSendingView voiceSendingView;
    /**
     * Target file for the camera, set in onTakePhoto and read back when REQUEST_IMAGE_CAPTURE
     * returns, because the capture result intent carries no path.
     */
    private Uri photoUri;
    String identify;
    private String chatName;
    private String signature;
    private String avatar;
    ChatInput chatInput;
    ImageView avatarView;
    /**
     * Oldest message first: history is inserted at index 0 and live messages are appended, so
     * indices equal the adapter positions the context menu uses.
     */
    List<Message> messages = new ArrayList<>();
    MessageAdapter adapter;
    GiftPresenter presenter;
    private ListView messageList;
    private LinearLayout giftContainer;
    private VoiceRecorder voiceRecorder = new VoiceRecorder();
    private GiftShowManager giftManager;
    private HttpManager jsonClient = HttpManager.getInstance();

    Dialog moreDialog;
    Dialog deleteFriendDialog;
    /**
     * Set true when the more menu is shown.
     */
    boolean menuShowing = false;
    /**
     * True when the peer id is "1000"; then every text message is also posted to the robot
     * endpoint, and the delete option is hidden from the more menu.
     */
    private boolean isRobot=false;

    private String voiceType = "head_phone";
    private TextView blockView;
    private TextView profileView;
    private TextView deleteView;
    private TextView reportView;

    /**
     * The extra keys must match those read in onCreate; type is an enum, which is Serializable, so
     * onCreate reads it with getSerializableExtra.
     */
    public static void start(Context context, String identify, TIMConversationType type, String name,String avatar,String signature){
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("mIdentify", identify);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("signature", signature);
        context.startActivity(intent);
    }
    //图片,, 视频...
    @Override
    public void onReceiveWallImg(String img) {
        // The received image string is wrapped in a VideoMessage and sent through the presenter
        // like any other message.
        Message message = new VideoMessage(img);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void onReceiveGift(String fromId, String fromName, String fromAvatar, String giftType, String giftCount) {
        Log.e("refreshGift", "收到礼物type:");
        // isOther is true when the sender is not the current user; GiftVo receives the negation,
        // which is true for the user's own gifts.
        boolean isOther = !TextUtils.equals(UserInfo.getInstance().getId(), fromId);
        // One GiftVo of count 1 is queued per unit, so a giftCount of "3" enqueues three separate
        // animations; a non-numeric count throws NumberFormatException from parseInt.
        int count = Integer.parseInt(giftCount);
        for (int i = 0; i < count; i++) {
            GiftVo gift = new GiftVo(fromName, fromAvatar, !isOther, giftType, 1);
            gift.setUserId(fromId);
            giftManager.enqueue(gift);
        }
    }

    @Override
    public void onSendError(int code, String desc) {

    }

    @Override
    public void onNewMessage(TIMMessage msg) {
        // A null msg only redraws the list without adding anything.
        if (msg==null){
            adapter.notifyDataSetChanged();
        }else {
            Message mMesssage = MessageFactory.getMessage(msg);
            // Messages the factory cannot wrap come back null and are dropped.
            if (mMesssage!=null){
                if (mMesssage instanceof CustomMessage){
                    // Custom messages play their gift animation and are appended without a
                    // setHasTime call, unlike the branch below.
                    CustomMessage cusMsg=(CustomMessage) mMesssage;
                    cusMsg.showGiftAnimation(this);
                    messages.add(mMesssage);
                    adapter.notifyDataSetChanged();
                    messageList.setSelection(adapter.getCount() - 1);
                } else {
                    // Each normal message is given the previous message's TIMMessage for
                    // setHasTime; the first message in an empty list gets null.
                    if (messages.size() == 0){
                        mMesssage.setHasTime(null);
                    }else{
                        mMesssage.setHasTime(messages.get(messages.size() - 1).getMessage());
                    }
                    messages.add(mMesssage);
                    adapter.notifyDataSetChanged();
                    // Jumps to the newest row after appending.
                    messageList.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        identify = getIntent().getStringExtra("mIdentify");//会话者id,或群组id

        chatName = getIntent().getStringExtra("name");      //聊天昵称
        avatar = getIntent().getStringExtra("avatar");      //头像
        signature = getIntent().getStringExtra("signature");//聊天背景
        Log.e("wallImg", "" + signature);
        // The robot peer is recognised by the fixed id "1000".
        isRobot=identify.equals("1000");

        avatarView= (ImageView)   findViewById(R.id.peerImg);
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");//群组,聊天
        // The presenter is created here, but start() is called only after the adapter and list
        // exist, since its callbacks in this class write to messages and adapter.
        presenter = new GiftPresenter(this, identify, type);


        chatInput = (ChatInput) findViewById(R.id.input_panel);
        chatInput.setChatView(this);
        adapter = new MessageAdapter(this, R.layout.listitem_message, messages);
        messageList = (ListView) findViewById(R.id.list);
        messageList.setAdapter(adapter);
        // In normal transcript mode the list scrolls to the bottom on data changes only when it is
        // already showing the last item.
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        messageList.setOnTouchListener(new ChatTouchListener(this));
        messageList.setOnScrollListener(new ChatScrollListener(this));
        // Enables the long-press menu built in onCreateContextMenu.
        registerForContextMenu(messageList);
        //标题栏
        TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
        title.setTitleTextColor(R.color.main_scheme);
        // C2C chats get a personal-info button that toggles the more menu and use chatName as the
        // title; group chats open the group profile and take the title from GroupInfo; other types
        // get no more button.
        switch (type){
            case C2C:
                title.setMoreImg(R.drawable.label_infor_btn);//个人资料
                title.setMoreImgAction(new MoreToggleClickListener(this));
                title.setTitleText(chatName);
                break;
            case Group:
                title.setMoreImg(R.drawable.chat_group_detail);//群组资料
                title.setMoreImgAction(new OpenGroupProfileClickListener(this));
                title.setTitleText(GroupInfo.getInstance().getGroupName(identify));
                break;
            default:
                break;
        }
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        presenter.start();

        //设置背景墙图片
        Log.e("chat signature","chat signature:"+signature);
        // The signature extra holds the background image URL; it is decoded as RGB_565 at 180x320,
        // which is 2 bytes per pixel, so 180*320*2 = 115,200 bytes, and ChatBitmapTarget receives
        // the bitmap.
        if(!TextUtils.isEmpty(signature)){
            Log.e("chat signature","signature:!null"+signature);
            Picasso.with(this).load(signature)
                    .config(Bitmap.Config.RGB_565)
                    .resize(180,320)
                    .into(new ChatBitmapTarget(this));
        }else{
            Log.e("chat signature","signature:null"+signature);
        }
        //初始化动画
        giftContainer = (LinearLayout) findViewById(R.id.gift_container);
        giftManager = new GiftShowManager(this, giftContainer);
        // Gift animation polling starts here, and giftManager is destroyed in onDestroy.
        giftManager.scheduleNextPoll();
        new Thread(new ChatNoopRunnable(this)).start();
    }

    @Override
    public void onHistoryLoaded(List<TIMMessage> list) {
        // The code treats list as newest first: each message is inserted at 0, so the order flips
        // and list.get(i + 1) is the message sent just before it. For list [m3, m2, m1], the loop
        // inserts m3, then m2 ahead of it, then m1, giving [m1, m2, m3, ...]; m3 is compared with
        // m2, and m1, the last entry, gets no setHasTime call.
        int loaded = 0;
        int pos;
        for (int i = 0; i < list.size(); ++i) {
            Message message = MessageFactory.getMessage(list.get(i));
            if (message == null) continue;
            pos = 0;
            // Deleted messages are skipped and not counted; loaded counts only inserted ones.
            if (list.get(i).status() != TIMMessageStatus.HasDeleted) {
                ++loaded;
                if (i != list.size() - 1){
                    message.setHasTime(list.get(i + 1));
                    messages.add(pos, message);
                }else{
                    messages.add(pos, message);
                }

            }
        }
        adapter.notifyDataSetChanged();
        // Selecting index loaded puts the row that was first before the load at the top, so the
        // user's place is kept.
        messageList.setSelection(loaded);
    }

    @Override
    public void onMessageAdded(TIMMessage msg) {
        onNewMessage(msg);
    }

    @Override
    public void onSendText() {
        // The text is read again for the robot call below, so the input must be cleared only after
        // both uses.
        Message mgs = new TextMessage(chatInput.getText());
        presenter.sendMessage(mgs.getMessage());
        //机器人聊天消息发送
        if (isRobot){
            sendRobotMessage(chatInput.getText().toString());
        }
        chatInput.setText("");
    }

    @Override
    public void onSelectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    public void onStartVoice() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.startAnimation();
        voiceRecorder.start();
    }

    @Override
    public void onStopVoice() {
        voiceSendingView.cancelAnimation();
        voiceSendingView.setVisibility(View.GONE);
        voiceRecorder.stop();
        // Recordings with a duration under 1 are discarded with a toast instead of being sent.
        if (voiceRecorder.getDuration() < 1){
            Toast.makeText(this, getResources().getString(R.string.audio_too_short), Toast.LENGTH_SHORT).show();
        }else{
            Message mms = new VoiceMessage(voiceRecorder.getDuration(), voiceRecorder.getFilePath());
            presenter.sendMessage(mms.getMessage());
        }
    }

    @Override
    public void onCancelVoice() {
        voiceSendingView.cancelAnimation();
        voiceSendingView.setVisibility(View.GONE);
        // Cancel stops the recorder like onStopVoice but sends nothing.
        voiceRecorder.stop();
    }

    @Override
    public void onSelectImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onTakePhoto() {
        // When requestCamera returns false, nothing more happens here.
        if (PermissionUtils.requestCamera(this, 123456)){
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null){
                File tempFile;
                File externalFilesDir = getExternalCacheDir();
                // The camera writes the full image to this file in the external cache through
                // EXTRA_OUTPUT; photoUri keeps its location for the REQUEST_IMAGE_CAPTURE result.
                tempFile = new File(externalFilesDir, SystemClock.currentThreadTimeMillis() + ".jpg");
                if (tempFile != null){
                    photoUri = Uri.fromFile(tempFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    @Override
    public void onShowGiftPanel() {
        GiftDialog giftDialog = new GiftDialog(this, presenter, giftManager, identify);
        giftDialog.setCancelable(true);
        giftDialog.setCanceledOnTouchOutside(true);
        giftDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Captured and picked images go first to ImagePreviewActivity and are sent only when
        // REQUEST_PREVIEW_IMAGE returns; picked files are sent directly through sendFile.
        switch (requestCode){
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK){
                    if (photoUri != null){
                        showImagePreview(photoUri.getPath());
                    }
                }
                break;
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        // The content URI is resolved to a file path; a null path is ignored by
                        // showImagePreview.
                        String path = FileUtil.getImagePath(this, uri);
                        showImagePreview(path);
                    }
                }
                break;
            case REQUEST_PICK_FILE:
                if (resultCode == RESULT_OK) {
                    String filePath = FileUtil.getFilePath(this, data.getData());
                    sendFile(filePath);
                }
                break;
            case REQUEST_PREVIEW_IMAGE:
                if (resultCode == RESULT_OK){
                    // isOri comes back from the preview screen and is passed unchanged into
                    // ImageMessage.
                    boolean isOri = data.getBooleanExtra("isOri", false);
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    // A missing or zero-length file gets the not-exist toast.
                    if (file.exists() && file.length() > 0){
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that
                        // size is still sent.
                        if (file.length() > 10 * 1024 * 1024){
                            Toast.makeText(this, getString(R.string.send_file_too_large), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Message mgs = new ImageMessage(path, isOri);
                        presenter.sendMessage(mgs.getMessage());
                    }else{
                        Toast.makeText(this, getString(R.string.send_file_not_exist), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }



    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        // info.position indexes messages directly; this holds because the adapter is built on this
        // same list and no header views are added here.
        Message message = messages.get(info.position);
        // Item ids 1 to 4 must match the cases in onContextItemSelected.
        menu.add(0, 1, 0, getString(R.string.chat_msg_del));
        if (message.isSendFail()){
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        }
        if (message instanceof ImageMessage || message instanceof FileMessage){
            menu.add(0, 3, 0, getString(R.string.chat_msg_save));
        }
        if (message instanceof VoiceMessage){
            // The label offers the opposite of the current static SettingsStore.voiceType.
            if ("head_phone".equals(SettingsStore.voiceType)){
                menu.add(0, 4, 0, getString(R.string.change_to_speaker));
            }else{
                menu.add(0, 4, 0, getString(R.string.change_to_head_phone));
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        Message message = messages.get(info.position);
        switch (item.getItemId()){
            case 1://删除消息
            {
                // Deleted through the Message first, then removed from the list at the same
                // position.
                message.remove();
                messages.remove(info.position);
                adapter.notifyDataSetChanged();
            }
            break;
            case 2://重新发送
            {
                // The failed message is taken out of the list and handed back to the presenter for
                // sending.
                messages.remove(message);
                presenter.sendMessage(message.getMessage());
            }
            break;
            case 3://消息保存
                message.save();
                break;
            case 4://外放设置
            {
                // Flips both the static value and the persisted "VoiceType" key, so the choice
                // survives a restart and the next menu shows the other label.
                if ("head_phone".equals(SettingsStore.voiceType)){
                    SettingsStore.voiceType = "speaker";
                    SettingsStore.getInstance(this).put("VoiceType", "speaker");
                }else{
                    SettingsStore.voiceType = "head_phone";
                    SettingsStore.getInstance(this).put("VoiceType", "head_phone");
                }
            }
            break;
            default:
                break;
        }
        // Returns whatever the superclass returns, for every item.
        return super.onContextItemSelected(item);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the presenter and stops the gift animations when the screen is destroyed.
        presenter.destroy();
        giftManager.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
        // Any voice clip that is playing stops when the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    private void showImagePreview(String path){
        Log.e(tag, "" + path);
        // A null path, such as an unresolved pick, is silently ignored.
        if (path == null) return;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }

    private void sendFile(String filePath){
        // The same 10,485,760-byte limit applies as for images; a null path does nothing and a
        // missing file gets the not-exist toast.
        if (filePath != null){
            File file = new File(filePath);
            if (file.exists()){
                if (file.length() > 10 * 1024 * 1024){
                    Toast.makeText(this, getString(R.string.send_file_too_large), Toast.LENGTH_SHORT).show();
                    return;
                }
                Message mgs = new FileMessage(filePath);
                presenter.sendMessage(mgs.getMessage());
            }else{
                Toast.makeText(this, getString(R.string.send_file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

    void loadPersonalData(String accountId) {
        // Posts the requested account id together with the current user as viewer;
        // UserInfoCallback handles the reply.
        String json = new RequestBuilder()
                .put("AccountId", accountId)
                .put("ViewerId", UserInfo.getInstance().getId())
                .build()
                .toJson();
        Log.e("jsonRequset", json);
        jsonClient.postJson("http://api.chatapp.example/api/v1/PersonalCenter/PersonalData4Other", json, new UserInfoCallback(this,this));
    }
    //data 发送给机器人， json:content+当前用户id
    private void sendRobotMessage(String con) {
        // Sends the typed text and the current user's id to the robot endpoint; the reply goes to
        // EmptyCallback.
        String json = new RequestBuilder()
                .put("Content", con)
                .put("FromAccount", UserInfo.getInstance().getId())
                .build()
                .toJson();
        jsonClient.postJson("http://api.chatapp.example/api/v1/ChatWithRobit/Chat", json, new EmptyCallback(this,this));
    }
    // 下拉扩展菜单
    final void showMoreMenu() {

        // A new dialog is built on every call, and the item view fields are reassigned each time.
        moreDialog=new Dialog(this, R.style.Theme_ReportDialog);
        moreDialog.setContentView(R.layout.dialog_more_menu);

        blockView=(TextView) moreDialog.findViewById(R.id.more_menu_block);
        profileView=(TextView) moreDialog.findViewById(R.id.more_menu_profile);
        deleteView=(TextView) moreDialog.findViewById(R.id.more_menu_delete);
        reportView=(TextView) moreDialog.findViewById(R.id.more_menu_report);
        // The robot conversation cannot be deleted, so its delete item is hidden.
        if(isRobot)
            deleteView.setVisibility(View.GONE);
        blockView.setOnClickListener(new BlockClickListener(this));
        profileView.setOnClickListener(new ProfileMenuClickListener(this));
        deleteView.setOnClickListener(new DeleteFriendMenuClickListener(this));
        reportView.setOnClickListener(new ReportClickListener(this));
        moreDialog.findViewById(R.id.more_menu_clear).setOnClickListener(new ClearHistoryClickListener(this));

        Window win = moreDialog.getWindow();
        // Anchors the menu at the top right, under the title's more button.
        win.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setAttributes(lp);
        moreDialog.show();
        menuShowing = true;
    }
    //确认删除好友
    final void showDeleteFriendDialog(){
        // Confirmation step before removeFriend: yes goes to ConfirmDeleteFriendClickListener and
        // no to NoClickListener.
        deleteFriendDialog = new Dialog(this,
                R.style.Theme_ReportDialog);
        deleteFriendDialog.setContentView(R.layout.dialog_delete_friend);
        TextView tv=(TextView) deleteFriendDialog.findViewById(R.id.question);
        tv.setText("确认要删除该好友吗");
        Button yesButton = (Button) deleteFriendDialog.findViewById(R.id.yes_button);
        Button noButton = (Button) deleteFriendDialog.findViewById(R.id.no_button);
        yesButton.setOnClickListener(new ConfirmDeleteFriendClickListener(this));
        noButton.setOnClickListener(new NoClickListener(this));
        Window win = deleteFriendDialog.getWindow();
        win.setGravity(Gravity.CENTER_VERTICAL);
        deleteFriendDialog.show();
    }
    //屏蔽用户
    final void blacklistFriend() {
        Log.e("doing","  removeFriend black 执行了");
        // Blacklists only the current peer, as a one-element list.
        FriendRequestHelper.addToBlackList(Collections.singletonList(identify), new ChatAddBlackListCallback(this));
    }
    //删除好友
    final void removeFriend() {
        // Sends the current user as AccountId and the peer as FriendId; DeleteFriendCallback
        // handles the reply.
        String json = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .put("FriendId", identify)
                .build()
                .toJson();
        Log.e("jsonRequset", json);
        jsonClient.postJson("http://api.chatapp.example/api/v1/Social//RemoveFriend", json, new DeleteFriendCallback(this,this));
    }
    //清空聊天记录
    final void clearHistory(String identify) {
        // The parameter identify shadows the field; the conversation type is read again from the
        // launching intent, and the local list is emptied so the screen matches.
        TIMManager.getInstance().deleteConversation((TIMConversationType) getIntent().getSerializableExtra("type"), identify);
        messages.clear();
        adapter.notifyDataSetChanged();
    }

}
