/*
 * Lets the user write a comment of up to 100 characters on a business, attach up to four camera
 * photos, and post it. Photos are taken by the camera app into one fixed file, decoded at reduced
 * size into ImageItem entries in images, and shown in the grid through ImageGridAdapter. Pressing
 * the right title button runs startSend. With photos, it requests one upload token per image
 * through requestUploadToken, and uploadImage pushes each compressed JPEG with UploadManager. With
 * no photos, it posts MSG_SEND_DONE to uploadHandler directly, and sendComment then builds the
 * JSON with imageUrls and posts it. initViews must run before startSend, since it creates
 * loadingDialog.
 */
package com.jaldalia.leplus.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.storage.UploadManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;
import com.jaldalia.leplus.utils.FileNameUtils;
import com.jaldalia.leplus.utils.TimedToast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_UNUSED = 733;

    private static final int REQUEST_CAPTURE = 1;
    private Uri captureUri;
    private String captureFileName = "leplus5456";
    /**
     * Set once in onCreate and reused for every capture, so each new photo overwrites the file of
     * the previous one.
     */
    File captureFile;
    private String storageDirName = "leplus";

    /**
     * Static, so it outlives this activity instance and is replaced on every onCreate.
     */
    public static Bitmap placeholderBitmap;

    private final int albumRequestCode = 1000;
    private final int cameraRequestCode = 1001;
    private final int previewRequestCode = 1002;
    private final int pickRequestCode = 1003;
    /**
     * Absolute path of every accepted capture, appended in onActivityResult; because captureFile
     * never changes, every entry holds the same path.
     */
    ArrayList<String> resultPaths = new ArrayList<>();
    private GridView imageGrid;
    private UserInfo userInfo;
    private String businessId;
    View rootView;

    protected Activity activity;
    private HttpManager httpClient;
    /**
     * Set to images.size() by startSend before any token request is sent.
     */
    int pendingUploads;
    int uploadedCount;
    ArrayList<ImageItem> images;
    ArrayList<String> imageUrls;
    boolean isSending;

    LoadingDialog loadingDialog;
    PopupWindow photoPopup;
    LinearLayout popupContainer;
    EditText commentInput;
    ImageGridAdapter imageAdapter;

    static final int MSG_SEND_DONE = 66;

    String commentText;

    private boolean hasPermission;

    public AddCommentActivity() {
        activity = this;
        httpClient = HttpManager.getInstance();
        pendingUploads = 0;
        uploadedCount = 0;
        images = new ArrayList<>();
        imageUrls = new ArrayList<>();
        isSending = false;
        hasPermission = false;
    }

    cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback photoCallback = new PhotoPickCallback(this);


    Handler uploadHandler = new CommentHandler(this);

    /**
     * Returns 1 unless both raw dimensions exceed the request; otherwise it returns the rounded
     * ratio of raw width to reqWidth. Example: a 3000x4000 image with a 600x800 request gives
     * round(3000/600) = 5, while a 3000x600 image gives 1 because 600 is not above 800.
     */
    private int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // height holds the raw width and width the raw height
        final int height = options.outWidth;
        final int width = options.outHeight;
        int inSampleSize = 1;

        if (height > reqWidth && width > reqHeight) {

            // Both ratios compare the raw width with the requested width
            final int heightRatio = Math.round((float) height / (float) reqWidth);
            final int widthRatio = Math.round((float) height / (float) reqWidth);

            inSampleSize = Math.max(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    /**
     * Reads the file twice: the first pass reads only the dimensions and allocates no pixels, and
     * the second decodes with the computed sample size, so large camera photos are shrunk while
     * loading. BitmapFactory returns null when the file can't be decoded.
     */
    Bitmap decodeSampledBitmap(String path, int reqWidth,
                                       int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }


    private void saveBitmap(Bitmap bitmap, String path) {
        File f = new File(path);
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compresses images.get(index) to JPEG at quality 50 in memory and uploads the bytes under the
     * key accountId/generatedName.jpg. The public URL is built from the same key and handed to
     * AddCommentUploadCallback, so key and URL always match. index must be a valid position in
     * images, and userInfo must already be set by onCreate.
     */
    void uploadImage(String uptoken, int index) {

        String accId = userInfo.getId();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap bm = images.get(index).getBitmap();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] data = baos.toByteArray();

        String uploadKey = accId + "/" + FileNameUtils.generateName() + ".jpg";
        String coverUrl = "http://cdn.app.example/" + uploadKey;
        Log.e("coverUrl",coverUrl);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(data, uploadKey, uptoken, new AddCommentUploadCallback(this,  coverUrl), null);
    }

    /**
     * Only builds and configures loadingDialog; startSend is what shows it. A touch outside the
     * dialog does not close it while a send is running.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.message_sending));
    }

    /**
     * Asks before an unsent comment is discarded. The positive button goes to AddCommentExitClick
     * and the negative to AddCommentStayClick, and both listeners receive the dialog.
     */
    private void showLeaveConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.theme_dialog_centered_light);
        dialog.setContentView(R.layout.dialog_add_comment_confirm);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_message);
        tv.setText("评论未上传，确认要离开吗？");
        Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btn_negative);
        btnPositive.setOnClickListener(new AddCommentExitClick(this, dialog));

        btnNegative.setOnClickListener(new AddCommentStayClick(this, dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.show();
    }


    private void logResults() {
        Log.e("mResults", "长度：" + resultPaths.size());
        for (int i = 0; i < resultPaths.size(); i++) {
            Log.e("result ", i + "为： " + resultPaths.get(i));
        }
    }

    final void logImages() {
        Log.e("imgPhotos", "长度：" + images.size());
        for (int i = 0; i < images.size(); i++) {
            Log.e("photo ", i + "为： " + images.get(i).getPath());
        }
    }

    /**
     * Shows loadingDialog. With images, it then fires one asynchronous token request per image,
     * all at once; with none, it posts MSG_SEND_DONE to uploadHandler. pendingUploads is set
     * before the loop, so it already holds the full count when the first response arrives.
     */
    private void startSend() {
        loadingDialog.show();
        Log.e("imgPhotos", images.toString());
        Log.e("imgUrls", imageUrls.toString());
        Log.e("imgPhoto66s长度", "sendStatus：" + images.size());
        Log.e("imgUrls长度", "sendStatus： " + imageUrls.size());
        if (images.size() > 0) {
            pendingUploads = images.size();
            for (int i = 0; i < images.size(); i++) {
                requestUploadToken(i);
            }
        } else {
            uploadHandler.sendEmptyMessage(MSG_SEND_DONE);
        }
    }


    /**
     * Builds the body from the account id, businessId, the trimmed text and PicList, posts it, and
     * finishes the activity at once without waiting for the reply, which goes to
     * AddCommentCallback.
     */
    final void sendComment() {
        JSONObject json = new JSONObject();
        try {
            json.put("AccountId", userInfo.getId());
            json.put("BusinessId", businessId);
            json.put("Content", commentInput.getText().toString().trim());

            if (imageUrls.size() == 0) {
                json.put("PicList", new JSONArray());
            } else {
                // PicList is built as a JSON array string and then parsed back. With URLs a and b,
                // the loop yields ["a","b", and setLength drops the trailing comma before ] closes
                // the array.
                StringBuilder sb = new StringBuilder("[");
                Log.e("imgUrls长度", "sendToServer：  " + imageUrls.size());
                for (int i = 0; i < imageUrls.size(); i++) {
                    sb.append("\"");
                    sb.append(imageUrls.get(i));
                    sb.append("\",");
                }
                sb.setLength(sb.length() - 1);
                sb.append("]");

                json.put("PicList", new JSONArray(sb.toString()));
                Log.e("PhotosSB", sb.toString());
            }

        } catch (JSONException e) {
            // A JSONException is only printed, so the post still goes out with whatever fields
            // were set before it.
            e.printStackTrace();
        }
        Log.e("发朋友圈", json.toString());
        httpClient.postJson("http://api.app.example/api/v1/Business/AddComment", json.toString(), new AddCommentCallback(this, activity));
        activity.finish();
    }


    /**
     * On API 23 and above, collects the storage-write and phone-state permissions not yet granted
     * and requests them together under code 2, which onRequestPermissionsResult matches; it
     * returns false while any request is pending. Below API 23 these permissions are granted at
     * install, so it returns true.
     */
    private boolean checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();


            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);

            if (permissionsList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[0]),
                        2);
                return false;
            } else {
                return true;
            }
        }

        return true;
    }


    public String normalizeText(String text) {
        String text2 = null;
        if (text == null) {
            text2 = "";
        } else {
            for (int i = text.length() - 1; i > 0; i--) {
                text.charAt(i);
            }
            text2 = text;
        }
        return text2;
    }

    /**
     * Posts an empty JSON object to the token endpoint, using a new OkHttpClient for each call.
     * enqueue runs the call off the main thread, and CommentCallback receives index, the same
     * position that uploadImage takes.
     */
    public void requestUploadToken(final int index) {

        final OkHttpClient client = new OkHttpClient();
        JSONObject jObjectString = null;
        try {
            jObjectString = new JSONObject("{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObjectString.toString());

        Request request = new Request.Builder()
                .url("https://api.app.example/api/v1//QiNiu/TakeToken")
                .post(requestBody)
                .build();


        client.newCall(request).enqueue(new CommentCallback(this, index));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String photoPath;
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // Only camera results are handled. A capture is dropped when four images are
                // already attached or the camera was cancelled. The photo is decoded right away at
                // a 600x800 request, because the next capture overwrites captureFile.
                if (images.size() < 4 && resultCode == RESULT_OK) {
                    photoPath = captureFile.getAbsolutePath();
                    Bitmap bmp = decodeSampledBitmap(photoPath, 600, 800);
                    resultPaths.add(photoPath);

                    ImageItem image = new ImageItem(this, photoPath, bmp);
                    images.add(image);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left:
                // Asks for confirmation only when a photo is attached or the trimmed text is
                // non-empty; otherwise it finishes directly.
                if (images.size() != 0 || commentInput.getText().toString().trim().length() != 0) {
                    showLeaveConfirmDialog();
                } else {
                    finish();
                }
                break;
            case R.id.title_right:
                if (TextUtils.isEmpty(commentInput.getText())) {
                    TimedToast.showToast(this, "请输入评论内容", TimedToast.LENGTH_SHORT);
                    return;
                }

                // The 100-character limit counts the untrimmed text, while sendComment sends it
                // trimmed.
                if (commentInput.getText().length() > 100) {
                    TimedToast.showToast(this, "内容不能多于100个字", TimedToast.LENGTH_SHORT);
                    return;
                }

                startSend();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        placeholderBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_image_preview);

        rootView = getLayoutInflater().inflate(R.layout.activity_add_comment, null);
        setContentView(rootView);
        // businessId is "1" when the extras hold no id entry.
        businessId = getIntent().getExtras().getString("id", "1");
        userInfo = UserInfo.getInstance();
        initViews();

        // hasPermission can become true later, in onRequestPermissionsResult.
        hasPermission = checkPermissions();


        // The storage folder is created here and again in openCamera, and captureFile stays fixed
        // for the activity's lifetime.
        String path = Environment.getExternalStorageDirectory() + "/" + storageDirName;

        File save = new File(path);
        if (!save.exists())
            save.mkdirs();
        captureFile = new File(save, captureFileName);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // Every result must be granted, and any denial returns without setting
                // hasPermission. An empty grantResults array skips the loop and still reaches
                // hasPermission = true.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                hasPermission = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }


    public void initViews() {

        // Both title buttons route to this activity's onClick, which tells them apart by
        // title_left and title_right.
        new TitleBarBuilder(this).setTitle("我要评论").setLeftText("取消").setLeftClickListener(this).setRightText("发表").setRightClickListener(this).build();

        // Must run before any send, since startSend calls loadingDialog.show().
        showLoadingDialog();

        commentInput = (EditText) findViewById(R.id.et_content);
        commentInput.addTextChangedListener(new CommentTextWatcher(this));

        photoPopup = new PopupWindow(this);
        View photoView = this.getLayoutInflater().inflate(R.layout.dialog_photopick, null);
        popupContainer = (LinearLayout) photoView.findViewById(R.id.ll_popup_photopick);
        photoPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        photoPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it; setFocusable lets the popup take key input.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setContentView(photoView);
        RelativeLayout parent = (RelativeLayout) photoView.findViewById(R.id.photo_parent);
        Button cameraButton = (Button) photoView.findViewById(R.id.pro_camera);
        Button galleryButton = (Button) photoView.findViewById(R.id.pro_picture);
        Button cancelButton = (Button) photoView.findViewById(R.id.pro_bring);


        parent.setOnClickListener(new CommentCancelListener(this));
        cameraButton.setOnClickListener(new AddCommentCameraClick(this));
        galleryButton.setOnClickListener(new AddCommentGalleryClick(this));
        cancelButton.setOnClickListener(new AddCommentDismissClick(this));

        imageGrid = (GridView) findViewById(R.id.gv_images);
        // A transparent selector hides the default highlight when a grid item is tapped.
        imageGrid.setSelector(new ColorDrawable(0));
        imageAdapter = new ImageGridAdapter(this, this, images, imageGrid);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AddCommentItemClick(this));
    }

    /**
     * Runs only when external storage is mounted. EXTRA_OUTPUT makes the camera app write the
     * full-size photo to captureFile, which onActivityResult reads under REQUEST_CAPTURE. With no
     * camera app, ActivityNotFoundException is caught and a long toast is shown.
     */
    public void openCamera() {

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = Environment.getExternalStorageDirectory() + "/" + storageDirName;

                File save = new File(path);
                if (!save.exists())
                    save.mkdirs();

                Intent imgCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                captureUri = Uri.fromFile(captureFile);
                imgCaptureIntent.putExtra("orientation", 0);
                imgCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(imgCaptureIntent, REQUEST_CAPTURE);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

}
