/*
 * Lets the user comment on an order passed in the intent, mark each of its goods through
 * GoodsAdapter, attach camera photos and submit. After the length checks, startUpload shows the
 * loading dialog. For each photo it sends an asynchronous request for an upload token and starts
 * an OrderCommentUploadThread; with no photos it sends MSG_SEND_DONE to sendHandler at once.
 * uploadImage compresses a bitmap and puts it to Qiniu storage, sendToServer turns uploadedUrls
 * into a JSON array, and submitComment posts the comment JSON with one checked state per good.
 * Helper listener and callback classes receive this activity and can reach its package-visible
 * fields, such as photoItems, uploadedUrls and pendingUploads.
 */
package com.jaldalia.leplus.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.GoodsAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Order;
import com.jaldalia.leplus.model.OrderComment;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;
import com.jaldalia.leplus.utils.FileNameUtils;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.PermissionUtils;
import com.jaldalia.leplus.utils.TimedToast;
import com.jaldalia.leplus.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    private static final int sizeLimit = 733;
    private static final int REQUEST_CAPTURE = 1;
    private static final String TAG = "OrderCommentActivity";
    public static Bitmap cachedBitmap;
    private final int galleryRequestCode = 1000;
    private final int cameraRequestCode = 1001;
    private final int cropRequestCode = 1002;
    private final int previewRequestCode = 1003;
    /**
     * Bottom popup with camera, picture and cancel buttons, built in initPickerViews; its click
     * handlers are separate classes that get this activity.
     */
    PopupWindow pickPopup = null;
    EditText commentEdit;
    LinearLayout popupContainer;
    View addPhotoButton;
    /**
     * File paths of added photos; camera captures add to this list and to photoItems together, and
     * here it is only logged.
     */
    ArrayList<String> selectedResults = new ArrayList<>();
    /**
     * Activity引用
     */
    protected Activity activity = this;
    /**
     * 图片上传队列长度
     */
    int pendingUploads = 0;
    /**
     * Counter paired with pendingUploads; this class never changes it.
     */
    int uploadedCount = 0;
    /**
     * Photos to upload; each upload is tagged with its position in this list.
     */
    ArrayList<PhotoItem> photoItems = new ArrayList<>();
    /**
     * 图片上传成功url集合
     */
    ArrayList<String> uploadedUrls = new ArrayList<String>();
    /**
     * 用户信息
     */
    private UserInfo userInfo;
    private RadioGroup radioGroup;
    private RecyclerView goodsList;
    private TextView businessNameView;
    private TextView submitView;
    private GoodsAdapter goodsAdapter;
    private ImageView logoView;
    /**
     * 订单详情
     */
    private Order order;
    /**
     * 图片存放gridView
     */
    private GridView photoGrid;
    /**
     * gridView适配器
     */
    PhotoGridAdapter photoAdapter;
    /**
     * 正在发送中
     */
    boolean sending = false;
    /**
     * Created by initLoadingDialog from initPickerViews during onCreate, and shown by startUpload.
     */
    LoadingDialog loadingDialog;

    /**
     * 图片url数组发送给服务器
     */
    static final int MSG_SEND_DONE = 0x42;

    /**
     * 拍照和相册选择回调
     */
    cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback photoCallback = new OrderCommentPhotoCallback(this);

    /**
     * 用于发送图片文件数组和接受七牛图片url
     */
    @SuppressLint("HandlerLeak")
    Handler sendHandler = new OrderCommentHandler(this);

    String picName;
    private String cachePath;
    /**
     * Camera output file; initViews and openCamera both point it at the same fixed name in the app
     * directory, so every capture is written to the same path.
     */
    File photoFile;
    private Uri photoUri;

    private String photoFileName = "leplus" + "5456";
    private String photoDirName = "leplus";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        initTitleBar();
        // initViews runs before setListeners and initPickerViews, which use submitView,
        // addPhotoButton and commentEdit that it looks up.
        initViews();
        setListeners();
        initPickerViews();

    }

    /**
     * Scales down only when both sides are larger than requested, taking the larger rounded ratio.
     * For example, 3000x4000 against 600x800 gives max(round(5.0), round(5.0)) = 5, while
     * 1200x1000 gives 1 because 1000 is not above 800.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth && height > reqHeight) {
            inSampleSize = Math.max(Math.round((float) width / (float) reqWidth), Math.round((float) height / (float) reqHeight));
        }
        return inSampleSize;
    }

    /**
     * 压缩bitmap为指定宽和长
     **/
    Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the bounds, with no pixel allocation; the second decode
        // uses the computed sample size to load a smaller bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 上传七牛
     */
    void uploadImage(Bitmap bitmap, String token, int index) {
        // Compresses the bitmap in memory as JPEG at quality 50 and puts the bytes under a key
        // made of user id, a generated name and .jpg. The public URL built from the same key goes
        // to OrderCommentQiniuCallback, which receives the result of the put.
        String id = userInfo.getId();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] mContentbytes = baos.toByteArray();
        String key = id + "/" + FileNameUtils.generateName() + ".jpg";
        final String coverUrl = "http://images.shop.example/" + key;
        Log.e("coverUrl", coverUrl);
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(mContentbytes, key, token, new OrderCommentQiniuCallback(this, coverUrl), null);
    }


    /**
     * Goods are paired by position with goodsAdapter.getCheckedState(i), so the adapter has to
     * hold order.getGoods() in the same order, as initViews sets up.
     */
    private void submitComment(JSONArray array) {
        //构造请求体
        List<OrderComment.OrderGoodsBean> commentGoods = new ArrayList<>();
        List<Order.GoodsBean> goodsBeanList = order.getGoods();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            Order.GoodsBean goodsBean = goodsBeanList.get(i);
            OrderComment.OrderGoodsBean orderComment = new OrderComment.OrderGoodsBean(goodsBean.getGoodsId(), goodsAdapter.getCheckedState(i));
            commentGoods.add(orderComment);
        }
        OrderComment orderComment = new OrderComment();
        orderComment.setAccountId(UserInfo.getInstance().getId());
        orderComment.setContent(commentEdit.getText().toString());
        orderComment.setOrderNo(order.getOrderNum());
        orderComment.setOrderGoods(commentGoods);
        // The URL array is turned back into a String list through the JSON utility; an empty array
        // gives an empty picture list.
        orderComment.setPicList(Arrays.asList(JsonUtils.getInstance().fromJson(array.toString(), String[].class)));
        String commentJson = JsonUtils.getInstance().toJson(orderComment);
        Log.i(TAG, "\u8bc4\u4ef7:" + "http://api.shop.example/api/v1/Order/GoodsCommend");
        Log.i(TAG, "\u8bc4\u4ef7:" + commentJson);
        // The response to this post is handled by OrderCommentSubmitCallback.
        HttpManager.getInstance().postJson("http://api.shop.example/api/v1/Order/GoodsCommend", commentJson, new OrderCommentSubmitCallback(OrderCommentActivity.this, this));
    }

    /**
     * 开始上传
     */
    private void startUpload() {

        // The dialog is shown before any request starts.
        loadingDialog.show();
        Log.e("imgPhotos", photoItems.toString());
        Log.e("imgUrls", uploadedUrls.toString());
        Log.e("imgPhoto66s长度", "sendStatus：" + photoItems.size());
        Log.e("imgUrls长度", "sendStatus： " + uploadedUrls.size());
        if (photoItems.size() > 0) {
            // pendingUploads is set to the photo count before the thread starts and before any
            // token request, so both see the full total.
            pendingUploads = photoItems.size();
            //检查队列状态
            new OrderCommentUploadThread(this).start();
            for (int i = 0; i < photoItems.size(); i++) {
                // Each photo gets its own token request tagged with its index; the requests are
                // queued asynchronously, so they can finish in any order.
                requestTokenAndUpload(photoItems.get(i).getBitmap(), i);
            }
        } else {
            Log.e("imgPhoto66s长度", "发送mHandler");
            // With no photos, no token or upload request is made.
            sendHandler.sendEmptyMessage(MSG_SEND_DONE);
        }
    }

    private void setListeners() {
        submitView.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
    }

    final void sendToServer() {
        Log.e(TAG, "sendToServer");
        try {
            JSONArray photoArray;
            // With no stored photos, the comment is posted with an empty picture list.
            if (uploadedUrls.size() == 0) {
                photoArray = new JSONArray();
            } else {
                // Builds the array text by hand. For URLs a and b the builder holds ["a","b", then
                // setLength removes the trailing comma and "]" closes it.
                StringBuilder sbUrls = new StringBuilder("[");
                Log.e("imgUrls长度", "sendToServer：  " + uploadedUrls.size());
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    sbUrls.append("\"").append(uploadedUrls.get(i)).append("\",");
                }
                sbUrls.setLength(sbUrls.length() - 1);
                sbUrls.append("]");
                photoArray = new JSONArray(sbUrls.toString());
            }

            submitComment(photoArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void logResults() {
        Log.e("mResults", "长度：" + selectedResults.size());
        for (int i = 0; i < selectedResults.size(); i++) {
            Log.e("result ", i + "为： " + selectedResults.get(i));
        }
    }

    final void logPhotos() {
        Log.e("imgPhotos", "长度：" + photoItems.size());
        for (int i = 0; i < photoItems.size(); i++) {
            Log.e("photo ", i + "为： " + photoItems.get(i).toString());
        }
    }


    private void initViews() {
        submitView = (TextView) findViewById(R.id.tv_submit);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        goodsList = (RecyclerView) findViewById(R.id.rl_view);
        // The Order comes in as a Serializable extra, and the launching screen must put it under
        // this same key string.
        order = (Order) getIntent().getSerializableExtra("http://api.jaldalia.cn/api/v1/Order");
        businessNameView = (TextView) findViewById(R.id.tv_business_name);
        businessNameView.setText(order.getBusinessName());
        logoView = (ImageView) findViewById(R.id.iv_pic);

        Picasso.with(this).load(order.getBusinessLogo()).into(logoView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter gets the order's goods list; submitComment reads the checked states by these
        // positions.
        goodsAdapter = new GoodsAdapter(order.getGoods(), this);
        goodsList.setLayoutManager(layoutManager);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setEnabled(false);

        addPhotoButton = findViewById(R.id.btn_add_photo);
        userInfo = UserInfo.getInstance();
        // The photo directory on external storage is created when it does not exist; openCamera
        // repeats this check before each capture.
        File appDir = new File(Environment.getExternalStorageDirectory() + "/" + photoDirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        photoFile = new File(appDir, photoFileName);
    }

    private void initTitleBar() {
        SystemBarTintManager helper = new SystemBarTintManager(this);
        helper.setStatusBarTintEnabled(true);
        helper.setNavigationBarTintEnabled(true);
        helper.setTintColor(getResources().getColor(R.color.colorPrimaryDark));
        new TitleBarBuilder(this)
                .setTitle("评价")
                .setLeftImage(R.mipmap.ic_back_pressed)
                .setLeftClickListener(this)
                .build();
    }


    private void initLoadingDialog() {
        // Touching outside does not cancel the dialog, so it stays up while a submit is running.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getString(R.string.commit_ing));
    }

    /**
     * 获取七牛上传token后上传图片
     */
    public void requestTokenAndUpload(Bitmap bitmap, int index) {
        // A new OkHttpClient is created for each token request.
        OkHttpClient client = new OkHttpClient();
        JSONObject object;
        try {
            // Parsing the fixed text {} gives an empty JSON object, which is posted as the token
            // request body.
            object = new JSONObject("{}");
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The call is asynchronous. OrderCommentUploadCallback receives the token together with
        // this bitmap and its index.
        client.newCall(new Request.Builder().url("https://api.shop.example/api/v1//QiNiu/TakeToken").post(body).build())
                .enqueue(new OrderCommentUploadCallback(this, bitmap, index));
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // Only camera results are handled. A capture is kept only when the camera returned
                // OK and fewer than four photos are held; otherwise it is ignored.
                if (photoItems.size() < 4 && resultCode == RESULT_OK) {
                    String filePath = photoFile.getAbsolutePath();//图片路径
                    // Decoding with 600x800 as the requested size loads a sampled-down bitmap
                    // instead of the full camera image.
                    Bitmap bitmap = decodeSampledBitmap(filePath, 600, 800);
                    selectedResults.add(filePath);
                    PhotoItem item = new PhotoItem(this, filePath, bitmap);
                    photoItems.add(item);
                    // The grid adapter holds this same photoItems list, so notifying it redraws
                    // the grid with the new photo.
                    photoAdapter.notifyDataSetChanged();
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
                finish();
                break;
            case R.id.tv_submit:
                // The text must be non-empty and at most 100 chars long before any upload starts.
                if (TextUtils.isEmpty(commentEdit.getText())) {
                    TimedToast.showToast(this, "请输入评论内容", TimedToast.LENGTH_SHORT);
                } else if (commentEdit.getText().length() > 100) {
                    TimedToast.showToast(this, "内容不能多于100个字", TimedToast.LENGTH_SHORT);
                } else {
                    startUpload();
                }
                break;
            case R.id.btn_add_photo:
                ViewUtils.handleClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initPickerViews() {
        // Runs after initViews because it uses commentEdit; it also creates the loading dialog
        // that startUpload shows.
        initLoadingDialog();
        commentEdit.addTextChangedListener(new CommentLengthWatcher(this));
        pickPopup = new PopupWindow(this);
        View menuView = getLayoutInflater().inflate(R.layout.select_icon_menu, null);
        popupContainer = (LinearLayout) menuView.findViewById(R.id.layout_popup);
        pickPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pickPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the focusable, outside-touchable popup closes when
        // touched outside.
        pickPopup.setBackgroundDrawable(new BitmapDrawable());
        pickPopup.setFocusable(true);
        pickPopup.setOutsideTouchable(true);
        pickPopup.setContentView(menuView);

        RelativeLayout cancelTab = (RelativeLayout) menuView.findViewById(R.id.cancel_tab);
        Button camera = (Button) menuView.findViewById(R.id.btn_camera);
        Button picture = (Button) menuView.findViewById(R.id.btn_picture);
        Button cancel = (Button) menuView.findViewById(R.id.btn_cancel);
        cancelTab.setOnClickListener(new OrderCommentCancelClickListener(this));
        camera.setOnClickListener(new OrderCommentCameraClickListener(this));
        picture.setOnClickListener(new OrderCommentPickClickListener(this));
        cancel.setOnClickListener(new OrderCommentDismissClickListener(this));

        photoGrid = (GridView) findViewById(R.id.gv_photo);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter(this, this, photoItems, photoGrid);
        photoGrid.setAdapter(photoAdapter);

        photoGrid.setOnItemClickListener(new OrderCommentGridItemClickListener(this));

    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        // Continues only when PermissionUtils.requestCamera with request code 10086 returns true;
        // otherwise nothing is launched.
        if(PermissionUtils.requestCamera(this, 10086)){
            File appDir = new File(Environment.getExternalStorageDirectory() + "/" + photoDirName);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoFile = new File(appDir, photoFileName);
            // A file URI is passed as EXTRA_OUTPUT, so the camera app writes the full image to
            // photoFile, which onActivityResult then decodes.
            photoUri = Uri.fromFile(photoFile);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_CAPTURE);
        }

    }

}
