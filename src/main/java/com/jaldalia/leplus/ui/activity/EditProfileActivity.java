/*
 * Lets the signed-in user view and change their profile, reading every field from the shared
 * UserInfo singleton into text views and routing each row click to an edit screen, a dialog or the
 * city popup. Free-text edits come back through onActivityResult and are written to both the view
 * and UserInfo. Gender, birthday and city are posted to the UpdateMyData endpoint with a numeric
 * ExType, each through a callback class built with this activity. A new avatar goes through these
 * steps: pick, crop, downsample and overwrite the cropped file, fetch an upload token, upload the
 * bytes with Qiniu's UploadManager, then post headPicUrl through updateHeadPicUrl.
 */
package com.jaldalia.leplus.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.tencent.TIMUserProfile;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.city.CityPicker;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.presentation.presenter.ProfilePresenter;
import com.jaldalia.leplus.presentation.viewfeatures.ProfileView;
import com.jaldalia.leplus.ui.customview.TencentCircleImageView;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.BirthdayUtils;
import com.jaldalia.leplus.utils.FileNameUtils;
import com.jaldalia.leplus.utils.FilePathUtils;
import com.jaldalia.leplus.utils.PermissionUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  编辑用户信息界面
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, ProfileView {
    /**
     * Log tag used by onActivityResult when a request returns without RESULT_OK.
     */
    private String tag = "EditProfileActivity";
    /**
     * onActivityResult treats this code as the result of picking a source image, which it then
     * hands to the cropper.
     */
    private static final int REQUEST_CROP = 200;

    UserInfo userInfo;
    ProfilePresenter profilePresenter;
    private String userId;
    TencentCircleImageView headImage;
    String headPicUrl;
    /**
     * Static, so one handler is created when the class loads and is shared by every instance of
     * this screen.
     */
    public static Handler handler = new ProfileLabelHandler();


    private TextView confirmButton;
    private TextView cancelButton;
    private View popupView;
    PopupWindow popupWindow;
    private CityPicker cityPicker;
    TextView birthdayText;
    TextView zodiacText;
    TextView genderText;
    private TextView occupationText;
    TextView addressText;
    private TextView emotionalText;
    private TextView accountNameText;
    private TextView signatureText;

    /**
     * Request codes for EditActivity results; onActivityResult switches on them, so each must
     * differ from the others and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private static final int REQUEST_NICKNAME = 256;
    private static final int REQUEST_OCCUPATION = 1024;
    private static final int REQUEST_ADDRESS = 1280;
    private static final int REQUEST_EMOTIONAL = 1536;
    private static final int REQUEST_SIGNATURE = 1792;

    /**
     * Set by checkPermissions, and set again in onRequestPermissionsResult once every permission
     * in request 2 is granted.
     */
    private boolean hasPermission = false;
    private static String accountPrefix;

    private HttpManager httpClient = HttpManager.getInstance();
    /**
     * Downsampled crop result, kept so uploadHeadPic can compress it after the token request
     * returns.
     */
    Bitmap headBitmap = null;
    private String accessKey = "YOUR_ACCESS_KEY";
    private String appName = "YOUR_BUCKET_NAME";
    /**
     * Static views assigned in initPopupWindow; they point at the popup of the most recently
     * created instance.
     */
    static TextView cityText;
    static TextView cityExtraText;
    private RelativeLayout popupAnchor;
    /**
     * Picked image held while READ_EXTERNAL_STORAGE is being requested, so
     * onRequestPermissionsResult can resume cropping it.
     */
    private Uri cropUri;
    /**
     * Shown in the popup's extra-city line each time the popup is built; being static, it carries
     * over to later instances.
     */
    public static String pickedCity = "";
    private static final int MAX_INPUT_LENGTH = 10;
    private static final int MAX_TEXT_LENGTH = 100;


    static String cityName;
    static String cityExtra;

    /**
     * Order matters: userInfo must be set before initViews, because refreshViews reads that field.
     * The permission check runs last and may open the system permission dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        new TitleBarBuilder(this)
                .setTitle("编辑资料")
                .setLeftImage(R.drawable.back)
                .setLeftClickListener(this)
                .build();

        // Profile data lives in a process-wide singleton; edits made here change what other
        // screens read.
        userInfo = UserInfo.getInstance();
        userId = userInfo.getId();
        initViews();

        profilePresenter = new ProfilePresenter(this);
        hasPermission = checkPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        headImage = (TencentCircleImageView) findViewById(R.id.editProfile_image);
        accountNameText = (TextView) findViewById(R.id.editProfile_accountName);
        birthdayText = (TextView) findViewById(R.id.editProfile_birthday);
        zodiacText = (TextView) findViewById(R.id.editProfile_zodiac);
        genderText = (TextView) findViewById(R.id.editProfile_gender);
        occupationText = (TextView) findViewById(R.id.editProfile_occupation);
        addressText = (TextView) findViewById(R.id.editProfile_address);
        emotionalText = (TextView) findViewById(R.id.editProfile_emotional);
        signatureText = (TextView) findViewById(R.id.editProfile_signature);
        popupAnchor = (RelativeLayout) findViewById(R.id.address_item);

        // The city popup is built once here and reused by every later showPopup call.
        initPopupWindow(R.layout.dialog_popup);
        Log.e("signature", UserInfo.getInstance().getSignature());

        // With no stored head picture URL the launcher icon is shown; otherwise Picasso loads the
        // URL into the view asynchronously.
        if (TextUtils.isEmpty(UserInfo.getInstance().getHeadPicUrl())) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            headImage.setImageBitmap(bitmap);

        } else {

            Picasso.with(this).load(UserInfo.getInstance().getHeadPicUrl()).into(headImage);
        }
        refreshViews();
    }

    /**
     * Redraws every text field from userInfo. The head image is not touched, so a changed face URL
     * only shows after initViews runs again.
     */
    private void refreshViews() {
        accountNameText.setText(userInfo.getAccountName());
        // The birthday row shows an age computed from the stored date rather than the date itself;
        // the zodiac row is derived from the same date.
        String age = BirthdayUtils.calculateAgeFromDate(userInfo.getBirthday());
        birthdayText.setText(age);
        zodiacText.setText(BirthdayUtils.getZodiacFromDate(userInfo.getBirthday()));
        // Load gender, 0-male, otherwise female
        genderText.setText(userInfo.getGender() == 0 ? "男" : "女");
        occupationText.setText(userInfo.getOccupation());
        addressText.setText(userInfo.getAddress());
        emotionalText.setText(userInfo.getEmotional());
        signatureText.setText(userInfo.getSignature());
    }

    /**
     * Routes clicks by view id. Text fields open EditActivity with the current value and a request
     * code that onActivityResult later matches; gender, birthday and city are edited on this
     * screen.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;

            case R.id.signature_item:
                EditActivity.startEdit(this, getString(R.string.profile_signature), userInfo.getSignature(), REQUEST_SIGNATURE, 25);
                break;

            case R.id.editProfile_image:
                // The image picker opens only when PermissionUtils.requestCamera returns true.
                if(PermissionUtils.requestCamera(this,123123)) {
                    CropImage.startPickImageActivity(this);
                }
                break;

            case R.id.nickname_item:
                EditActivity.startEdit(this,
                        this.getString(R.string.eidt_profile_account_name_title),
                        UserInfo.getInstance().getAccountName(),
                        REQUEST_NICKNAME,
                        8);
                break;

            case R.id.birthday_item:
                showBirthdayPicker();
                break;

            case R.id.photo_wall_item:
                startActivity(new Intent(this, SendPhotosActivity.class));
                break;

            case R.id.gender_item:
                showGenderDialog();
                break;

            case R.id.occupation_item:
                EditActivity.startEdit(this, "职业",
                        userInfo.getOccupation(),
                        REQUEST_OCCUPATION,
                        8);
                break;

            case R.id.address_item:
                // Dims the activity window to 30% opacity while the city popup is up.
                setWindowAlpha(0.3f);
                showPopup(popupAnchor);
                break;

            case R.id.emotional_item:
                EditActivity.startEdit(this, "情感状态",
                        userInfo.getEmotional(),
                        REQUEST_EMOTIONAL,
                        8);
                break;

            default:
                break;
        }
    }

    /**
     * Window alpha runs from 0.0 (fully transparent) to 1.0 (opaque).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 弹框显示城市列表
     */
    private void initPopupWindow(int dialogView) {
        // The popup fills the screen width and wraps its content height. It is wired to the
        // CityPicker, the confirm and cancel buttons and a dismiss listener, all built with this
        // activity.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Get the custom view to be displayed in the popup
        popupView = layoutInflater.inflate(dialogView, null);

        // Specify the length and width through constants
        popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set the popup background
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_bg));

        // Together with the background drawable set above, this lets a touch outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);

        // Set the animation style
        popupWindow.setAnimationStyle(R.style.popWindowStyle);

        // Obtain the views of the popup layout
        cityPicker = (CityPicker) popupView.findViewById(R.id.city_picker);
        cityText = (TextView) popupView.findViewById(R.id.city_name);
        cityExtraText = (TextView) popupView.findViewById(R.id.city_extra);
        confirmButton = (TextView) popupView.findViewById(R.id.create_btn);
        cancelButton = (TextView) popupView.findViewById(R.id.image_btn);

        cityText.setText("" + cityPicker.getCity_string());
        cityExtraText.setText(pickedCity);
        cityPicker.setCity(new CityPickListener(this));
        // Set listeners for these two buttons
        confirmButton.setOnClickListener(new CityConfirmListener(this));
        cancelButton.setOnClickListener(new CityCancelListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        popupWindow.update();

        popupWindow.setTouchable(true);
        // Focusable lets the popup take key events, so the back key closes it before the activity.
        popupWindow.setFocusable(true);
    }

    private void showPopup(View view) {

        // Guard so a second tap on the address row does not show the same popup window twice.
        if (!this.popupWindow.isShowing()) {
            // Show the popup at the bottom of parent
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Preselects the radio button from the stored gender (0 is male, anything else female).
     * GenderDialogListener receives the dialog along with this activity.
     */
    private void showGenderDialog() {

        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_edit_gender);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radios);
        RadioButton maleButton = (RadioButton) dialog.findViewById(R.id.radio_male);
        RadioButton femaleButton = (RadioButton) dialog.findViewById(R.id.radio_female);
        if (userInfo.getGender() == 0){
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new GenderDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Expects the stored birthday as year-month-day separated by dashes, and throws if it has
     * fewer than three numeric parts. Example: "1995-07-14" becomes init(1995, 6, 14), because
     * DatePicker months are zero-based.
     */
    private void showBirthdayPicker(){
        DatePicker datePicker = new DatePicker(this);
        // The latest selectable date is now, so no future birthday can be picked.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePicker.setCalendarViewShown(false); //禁止展示日历
        String birthday = userInfo.getBirthday();
        String[] strings = birthday.split("\\-");
        datePicker.init(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]) - 1,
                Integer.parseInt(strings[2]), null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请选择生日：");
        builder.setIcon(null);
        builder.setCancelable(false);
        builder.setView(datePicker);
        // This later call wins over the setCancelable(false) above, so the dialog can be
        // cancelled.
        builder.setCancelable(true);
        builder.setNegativeButton("取消", new EmptyDialogClickListener(this));
        builder.setPositiveButton("确认", new DatePickConfirmListener(this, datePicker)).create();
        builder.show();
    }

    private void requestUploadToken() {
            fetchQiniuToken();
    }

    // 从七牛获取上传token
    private void fetchQiniuToken() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", jsonObject.toString());
        String url = "https://service.example/api/v1//QiNiu/TakeToken";
        httpClient.postJson(url, jsonObject.toString(), new ProfileUpdateCallback(this, this));
    }

    /**
     * Request code 2 comes from checkPermissions: any denial returns early, and only a full grant
     * sets hasPermission. For any other code, a parked cropUri is cropped once the first result is
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                hasPermission = true;
            }
        }
        if (cropUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCrop(cropUri);
        }
    }

    /**
     * Sends headPicUrl with ExType 0. It is meaningful only after uploadHeadPic has set that
     * field.
     */
    final void updateHeadPicUrl() {
        String jsonRequest = new RequestBuilder()
                .put("Id", userId)
                .put("ExContent", headPicUrl)
                .put("ExType", "0").build().toJson();
        Log.e("editProfile", jsonRequest);
        String url = "https://service.example/api/v1/PersonalCenter/UpdateMyData";
        httpClient.postJson(url, jsonRequest, new AvatarUploadCallback(this,this));
    }

    /**
     * On API 23 and above, requests under code 2 whichever of storage-write and phone-state
     * permissions are missing, and returns false. Below API 23 permissions are granted at install,
     * so it returns true.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> toApplyList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                toApplyList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (toApplyList.size() != 0) {
                ActivityCompat.requestPermissions(this, toApplyList.toArray(new String[0]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * 检查选择图片回调状态
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result for any request is only logged, so no field changes.
        if (resultCode != RESULT_OK) {
            Log.e(this.tag, "onActivityResult->failed for request: " + requestCode + "/" + resultCode);
        } else {
            switch (requestCode) {
                case REQUEST_CROP:
                    // The helper resolves whether the picked image came from the camera or a
                    // gallery app.
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    // When reading the image needs storage permission, the URI is parked and the
                    // permission is requested; cropping resumes in onRequestPermissionsResult.
                    if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                        this.cropUri = imageUri;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    } else {
                        startCrop(imageUri);
                    }
                    break;

                case REQUEST_SIGNATURE:
                    String signature = data.getStringExtra("result");
                    signatureText.setText(signature);
                    userInfo.setSignature(signature);
                    break;

                // The cropped file is decoded at reduced size, written back over itself as a JPEG
                // at quality 100, and kept in headBitmap before the token fetch starts the upload.
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        String headPicPath = FilePathUtils.getPath(this, result.getUri());
                        headBitmap = decodeSampledBitmap(headPicPath, 1500, 1800);
                        saveBitmap(headBitmap, headPicPath);
                        requestUploadToken();

                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
                    }
                    break;

                case REQUEST_NICKNAME:
                    String accountName = data.getStringExtra("result");
                    // Unlike the other text fields, the nickname is not written to the view or
                    // UserInfo here; it is handed to ProfilePresenter.
                    profilePresenter.updateNickName(accountName);
                    break;

                case REQUEST_OCCUPATION:
                    String occupation = data.getStringExtra("result");
                    occupationText.setText(occupation);
                    userInfo.setOccupation(occupation);
                    break;

                case REQUEST_ADDRESS:
                    String address = data.getStringExtra("result");
                    addressText.setText(address);
                    userInfo.setAddress(address);
                    break;

                case REQUEST_EMOTIONAL:
                    String emotional = data.getStringExtra("result");
                    emotionalText.setText(emotional);
                    userInfo.setEmotional(emotional);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Opens the cropper with guidelines and multi-touch; its result returns under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }

    /**
     * Reduces only when both dimensions exceed the target, using the larger rounded ratio.
     * Example: 3000x4000 against 1500x1800 gives round(2.22)=2 and round(2.0)=2, so 2. For
     * 1600x1000 the height is not above 1800, so the result stays 1.
     */
    private int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth && height > reqHeight) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * The first decode reads only the bounds, allocating no pixels. The second decodes at the
     * chosen sample size; BitmapFactory rounds that size down to a power of two, and returns null
     * for an unreadable file.
     */
    private Bitmap decodeSampledBitmap(String photoPath, int reqWidth, int reqHeight) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    //保存bitmap对象为文件
    //参数为bitmap对像缓存路径
    private void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the city with ExType 5; AddressSaveCallback also receives the city string.
     */
    void updateCity(String city) {
        String jsonRequest = new RequestBuilder()
                .put("Id", UserInfo.getInstance().getId())
                .put("ExContent", city)
                .put("ExType", "5").build().toJson();
        Log.e("editProfile", jsonRequest);
        String url = "https://service.example/api/v1/PersonalCenter/UpdateMyData";
        httpClient.postJson(url, jsonRequest, new AddressSaveCallback(this, this, city));
    }


    /**
     * Compresses headBitmap to JPEG quality 60 in memory and uploads it under the key
     * userId/generatedName.jpg. headPicUrl is built from that same key before the upload starts,
     * so it is ready when EditProfileQiniuListener is called.
     */
    final void uploadHeadPic(String uploadToken) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        headBitmap.compress(CompressFormat.JPEG, 60, stream);
        byte[] byteArray = stream.toByteArray();
        String key = this.userId + "/" + FileNameUtils.generateName() + ".jpg";
        headPicUrl = "http://images.example/" + key;
        Log.e("headPicName", key);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(byteArray, key, uploadToken, new EditProfileQiniuListener(this), null);
    }

    /**
     * Sends the gender string with ExType 3; GenderCallback also receives that string.
     */
    final void updateGender(String gender) {
        String jsonRequest = new RequestBuilder()
                .put("Id", userId)
                .put("ExContent", gender)
                .put("ExType", "3")
                .build().toJson();
        Log.e("editProfile", jsonRequest);
        String url = "https://service.example/api/v1/PersonalCenter/UpdateMyData";
        httpClient.postJson(url, jsonRequest, new GenderCallback(this, this, gender));
    }

    /**
     * Sends the birthday with ExType 2; BirthdayCallback also receives that string.
     */
    void updateBirthday(String birthday) {
        String jsonRequest = new RequestBuilder()
                .put("Id", UserInfo.getInstance().getId())
                .put("ExContent", birthday)
                .put("ExType", "2").build().toJson();
        Log.e("editProfile", jsonRequest);
        String url = "https://service.example/api/v1/PersonalCenter/UpdateMyData";
        httpClient.postJson(url, jsonRequest, new BirthdayCallback(this, this, birthday));
    }

    /**
     * Batch profile results are ignored on this screen.
     */
    @Override
    public void onUserProfilesLoaded(int i, List<TIMUserProfile> list) {

    }

    /**
     * Uses the identifier as the account name when the nickname is empty, stores the face URL,
     * then redraws the text fields.
     */
    @Override
    public void onUserProfileLoaded( TIMUserProfile profile) {
        Log.e("updateProfileInfo", "updateProfileInfo已经执行");
        if (TextUtils.isEmpty(profile.getNickName())) {
            UserInfo.getInstance().setAccountName(profile.getIdentifier());
        } else {
            UserInfo.getInstance().setAccountName(profile.getNickName());
        }
        UserInfo.getInstance().setHeadPicUrl(profile.getFaceUrl());
        refreshViews();
    }

}
