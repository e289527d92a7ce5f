/*
 * Collects the avatar, nickname and gender that finish a new account's registration, then signs
 * the user in. Picking an avatar runs through the image chooser, an optional read-permission
 * request and the crop screen; the cropped file is downsampled, written back and kept in
 * headBitmap. Submitting checks the avatar and nickname and then requests an upload token, and
 * each network request passes this activity to its callback object. uploadHeadPic fixes
 * headPicUrl, which completeRegister sends with the nickname and gender, so those two must run in
 * that order. login posts the credentials, and loginChatService signs in to chat with this
 * activity as listener, so the outcome lands in onSuccess or onError.
 */
package com.jaldalia.leplus.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.storage.UploadManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.TIMCallBack;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.presentation.business.ImLoginHelper;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.presentation.event.FriendshipEvent;
import com.jaldalia.leplus.presentation.event.GroupEvent;
import com.jaldalia.leplus.ui.HomeActivity;
import com.jaldalia.leplus.ui.SplashActivity;
import com.jaldalia.leplus.ui.customview.NotifyDialog;
import com.jaldalia.leplus.ui.customview.TencentCircleImageView;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;
import com.jaldalia.leplus.utils.CryptoUtils;
import com.jaldalia.leplus.utils.FileNameUtils;
import com.jaldalia.leplus.utils.FilePathUtils;
import com.jaldalia.leplus.utils.MessageNotifier;
import com.jaldalia.leplus.utils.ToastUtils;
import com.jaldalia.leplus.utils.TimedToast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善信息页面
 */
public class PerfectInformationActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TIMCallBack {


    private static int STATE_ONE = 1;

    private static int STATE_TWO = 2;

    private static int STATE_THREE = 3;

    private static final String TAG = PerfectInformationActivity.class.getSimpleName();

    //所要加载的头像
    private Bitmap headBitmap = null;

    /**
     * Set by uploadHeadPic from the account directory and a generated file name, and sent by
     * completeRegister; it stays null until an upload has been started.
     */
    private String headPicUrl;

    /**
     * String form of the integer "id" extra, so a missing extra yields "0"; it is also the upload
     * directory name.
     */
    private String accountId;

    String phone;

    String password;

    private TencentCircleImageView avatarView;
    private TextView tipView;
    private EditText nickNameInput;
    private String nickName;
    private RadioGroup genderGroup;
    Button submitButton;
    /**
     * Sent as Gender by completeRegister; starts as "0".
     */
    String gender = "0";

    /**
     * Created in onCreate, shown by submitProfile and dismissed on back, on chat sign-in error and
     * on success.
     */
    LoadingDialog loadingDialog;

    private HttpManager httpClient = HttpManager.getInstance();

    /**
     * Holds the picked image while READ_EXTERNAL_STORAGE is being requested;
     * onRequestPermissionsResult starts cropping from it once the permission is granted.
     */
    private Uri pendingImageUri;
    /**
     * Set only in the crop-result branch; submitProfile refuses to continue while it is false,
     * which also means headBitmap has been assigned before uploadHeadPic runs.
     */
    private boolean hasAvatar = false;
    private boolean hasPermission = false;


    /**
     * Returns the divisor used to shrink the decode, read from the bounds already in options. It
     * stays 1 unless both sides exceed the request, so a 4000x1000 image against 1500x1800 is not
     * reduced. Otherwise it takes the larger rounded ratio: 4000 wide by 2000 high gives
     * widthRatio round(2.67)=3 and heightRatio round(1.11)=1, so 3.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth && height > reqHeight) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value, so the decoded
            // image stays close to the requested size.
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first call only fills outWidth and outHeight without allocating
     * pixels, and the second decodes at the reduced size. Clearing inJustDecodeBounds before the
     * second call is what makes it return a bitmap; left true, it would return null.
     */
    private Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Overwrites the file at pathName with the bitmap as a quality-100 JPEG, so the cropped file
     * on disk becomes the downsampled version. Write failures are only printed and the caller is
     * not told.
     */
    private void saveBitmapToFile(Bitmap bitmap, String pathName) {
        File file = new File(pathName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crop screen with guidelines and multi-touch; its result comes back to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImage(final Uri imageUri) {

        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    /**
     * 把头像上传到七牛
     *
     * @param token 上传七牛的凭证
     */
    void uploadHeadPic(String token) {
        // The upload uses a separate quality-60 JPEG built in memory, so the bytes sent differ
        // from the file saved after cropping.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //将位图转化为jpg并压缩，后放入字节数组流
        headBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        //从位图中获其字节数组
        byte[] datas = bos.toByteArray();
        //上传的账号目录名/文件名.jpg
        String headPicName = accountId + "/" + FileNameUtils.generateFileName() + ".jpg";
        // headPicUrl is fixed here, before the upload reports back, from the same key that is
        // passed to put.
        headPicUrl = "http://images.example/" + headPicName;
        Log.e("headPicName", headPicName);
        //上传
        new UploadManager().put(datas, headPicName, token, new PerfectInfoQiniuListener(this), null);
    }

    /**
     * Touches outside the dialog do not close it, so it stays until code dismisses it.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.submiting));
    }

    /**
     * 提交资料
     */
    private void submitProfile() {
        // Checked before the nickname, so a missing avatar is reported first.
        if (!hasAvatar) {
            ToastUtils.show(this, "请选择头像");
            return;
        }
        // Trimmed first, so a name made only of spaces counts as empty.
        nickName = nickNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(this, "请填写昵称");
        } else {
            // The button is disabled and the dialog shown before the request goes out, so a second
            // tap cannot start another upload chain.
            submitButton.setEnabled(false);
            loadingDialog.show();
            requestUploadToken();
        }
    }

    private void requestUploadToken() {
        // The token request carries an empty JSON object; parsing "{}" does not throw, so
        // jsonObject is set by the time it is logged.
        String content = "{}";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", jsonObject.toString());
        // PerfectInfoLoadCallback receives this activity both as context and as the owner of the
        // next step.
        httpClient.postJson("https://api.service.example/api/v1//QiNiu/TakeToken", jsonObject.toString(),
                new PerfectInfoLoadCallback(this, this));
    }

    /**
     * Sends the finished profile: nickName from submitProfile, headPicUrl from uploadHeadPic and
     * the current gender, so both earlier steps must already have run.
     */
    final void completeRegister() {
        String requestJson = new RequestBuilder()
                .put("AccountId", accountId)
                .put("AccountName", nickName)
                .put("HeadPicUrl", headPicUrl)
                .put("Gender", gender)
                .build().toJson();
        Log.e("perfect666", requestJson);
        httpClient.postJson("http://api.service.example/api/v1/Account/CompleteRegister", requestJson,
                new PerfectInfoSubmitCallback(this, this));
    }

    /**
     * From API level M on, asks for storage-write and phone-state permissions with request code 2
     * when either is missing and returns false; the answer arrives in onRequestPermissionsResult.
     * Below M it returns true at once.
     */
    private boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            // Write storage permission
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the login body from the phone, the password passed through CryptoUtils.encrypt and
     * DeviceType 2. A JSONException is only printed, so the request is still sent with whatever
     * fields were added before it. LoginCallback receives the plain username and password.
     */
    public void login(final String username, String password) {

        JSONObject json = new JSONObject();
        try {
            json.put("Phone", username);
            json.put("AccountPwd", CryptoUtils.encrypt(password));
            json.put("DeviceType", 2);
            Log.i(TAG, json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpClient.postJson("https://api.service.example/api/v1/Account/Login", json.toString(), new LoginCallback(this, this,
                username,
                password));
    }

    /**
     * Caps the nickname at 18 UTF-8 bytes. Deleting a character inside this callback changes the
     * text again, which calls this method again, so characters keep coming off the end until the
     * limit holds: seven three-byte characters (21 bytes) lose the last one and stop at 18.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            try {
                if (editable.toString().getBytes("utf-8").length > 18) {
                    TimedToast.showToast(PerfectInformationActivity.this, "昵称太长", Toast.LENGTH_SHORT);
                    editable.delete(editable.length() - 1, editable.length());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This second check counts characters, not bytes: 18 one-byte characters are exactly
            // at the limit, so the warning shows even though nothing was removed.
            if (editable.length() == 18) {
                TimedToast.showToast(PerfectInformationActivity.this, "昵称太长", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker or crop is just logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    // If the chosen image needs read permission, the uri waits in pendingImageUri
                    // and the permission is requested with code 0, so cropping then starts from
                    // onRequestPermissionsResult instead of here.
                    if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                        pendingImageUri = imageUri;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    } else {
                        startCropImage(imageUri);
                    }
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        String path = FilePathUtils.getPath(this, result.getUri());
                        // Decoded to fit about 1500x1800, written back over the cropped file and
                        // shown; hasAvatar is set only in this branch.
                        headBitmap = decodeSampledBitmap(path, 1500, 1800);
                        saveBitmapToFile(headBitmap, path);
                        avatarView.setImageBitmap(headBitmap);
                        hasAvatar = true;
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
                    }
            }
        } else {
            Log.e(TAG, "onActivityResult->failed for request: " + requestCode + "/" + resultCode);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The picker's result comes back under PICK_IMAGE_CHOOSER_REQUEST_CODE.
            case R.id.head_img:
                // start picker to get image for cropping and then use the image in cropping activity
                CropImage.startPickImageActivity(this);
                break;
            case R.id.back:
                loadingDialog.dismiss();
                finish();
                break;
            case R.id.bn_submit:
                //提交资料
                submitProfile();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        //初始化状态栏
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
        initLoadingDialog();
        accountId = Integer.toString(getIntent().getIntExtra("id", 0));
        phone = getIntent().getExtras().getString("phone");
        password = getIntent().getExtras().getString("pwd");
        Log.e("id and Phone", "id:" + accountId + "; Phone:" + phone);
        avatarView = (TencentCircleImageView) findViewById(R.id.head_img);
        tipView = (TextView) findViewById(R.id.tv_tip);
        nickNameInput = (EditText) findViewById(R.id.et_nick_name);
        // This activity is the TextWatcher, so afterTextChanged enforces the nickname length.
        nickNameInput.addTextChangedListener(this);
        genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
        avatarView.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.bn_submit);

        submitButton.setOnClickListener(this);
        genderGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
        // True when both permissions were already held; if a request was made,
        // onRequestPermissionsResult sets it after a full grant.
        hasPermission = requestStoragePermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Error callback of the chat sign-in started by loginChatService. Code 6208 shows the
     * user_online text in a NotifyDialog; any other code opens SplashActivity without finishing
     * this activity.
     */
    @Override
    public void onError(int code, String s) {
        Log.e(TAG, "login error : code " + code + " " + s);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        switch (code) {
            // 登录失败
            case 6208:
                new NotifyDialog().showMessage(getString(R.string.user_online), getSupportFragmentManager(),
                        new DialogClickListener(this));
                break;

            default:
                Intent intent = new Intent(this.getApplicationContext(), SplashActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 2 has no break: once every storage and phone-state grant is in, it sets
        // hasPermission and falls into default, while any denial returns early. Code 0, from the
        // read request in onActivityResult, goes straight to default, which starts cropping only
        // if an image is waiting and the first permission was granted.
        switch (requestCode) {
            case 2:
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED)
                        return;
                }
                hasPermission = true;
            default:
                if (pendingImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCropImage(pendingImageUri);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs when chat sign-in succeeds. The two getInstance results are discarded, so they matter
     * only for what getInstance does when called. The analytics sign-in is then recorded with the
     * user id, and the user moves to HomeActivity while this activity finishes.
     */
    @Override
    public void onSuccess() {
        Log.i(TAG, "login succeed");
        //消息下载通知器
        MessageNotifier.getInstance();
        MessageEvent.getInstance();
        MobclickAgent.onProfileSignIn(UserInfo.getInstance().getId());
        Intent intent = new Intent(this, HomeActivity.class);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Initialises the friendship and group event holders before signing in to chat with the stored
     * id and user signature; this activity is the TIMCallBack, so the result arrives in onSuccess
     * or onError.
     */
    public void loginChatService() {

        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        ImLoginHelper.login(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }
}
