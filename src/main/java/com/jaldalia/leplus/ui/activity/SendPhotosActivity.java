/*
 * Lets the user edit their photo wall: photos copied from the shared UserInfo are shown in a grid,
 * new ones come from the camera (or a gallery callback), and Save uploads every local bitmap
 * before the final list goes to the server. startUpload collects local bitmaps and calls
 * requestUploadToken once per bitmap. Each token response leads to uploadBitmap, whose Qiniu
 * callback receives the future public URL. A watcher thread and sendHandler handle completion,
 * with MSG_SEND_DONE sent directly when nothing needs uploading. submitPhotos then merges existing
 * and uploaded URLs, writes them back into UserInfo, posts them and closes the activity.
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qiniu.android.storage.UploadManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;
import com.jaldalia.leplus.utils.FileNameUtils;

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

public class SendPhotosActivity extends BaseActivity implements View.OnClickListener {
	protected Activity activity = this;
	LoadingDialog loadingDialog;
	private HttpManager apiClient = HttpManager.getInstance();
	private GridView photoGrid;

	private UserInfo userInfo;
	private final int REQUEST_GALLERY = 1001;
	private static final int REQUEST_CAPTURE = 1;
	private Uri cameraUri;
	private File cameraFile;
	View rootView;
	/**
	 * Set to the number of bitmaps queued by startUpload; completedUploads is its counterpart for
	 * finished uploads.
	 */
	int pendingUploads = 0;
	int completedUploads = 0;
	private ArrayList<Bitmap> bitmaps = new ArrayList();
	/**
	 * Read by submitPhotos in index order, so the nth URL is given to the nth local photo still
	 * lacking one.
	 */
	ArrayList<String> uploadedUrls = new ArrayList();
	boolean sending = false;
	static final int MSG_SEND_DONE = 0x0042;
	boolean hasChanges = false;
	LinearLayout popupLayout;
	PopupWindow popupWindow = null;
	/**
	 * Absolute paths of camera shots, collected for logging by logResults.
	 */
	ArrayList<String> resultPaths = new ArrayList<>();
	/**
	 * Shared with PhotoWallGridAdapter, so any change here must be followed by
	 * notifyDataSetChanged to show in the grid.
	 */
	ArrayList<Photo> photos = new ArrayList<>();
	PhotoWallGridAdapter photoAdapter;
	private String cameraFileName = "leplus5456";
	private String albumDirName = "leplus";

	public static Bitmap placeholderBitmap = null;

	/**
	 * Registered as a listener object rather than handled in onActivityResult, which only handles
	 * camera results.
	 */
	cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback galleryCallback = new SelectPhotosCallback(this);

	// 监视队列
	Handler sendHandler = new UploadDoneHandler(this);
	/**
	 * Size of the photo list when the screen opened, taken right after copying from UserInfo.
	 */
	int initialPhotoCount;

	/**
	 * 计算图片解码的采样率
	 */
	private int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		// Stays 1 (full size) unless both sides exceed the target, so an image larger in only one
		// dimension is never subsampled.
		int inSampleSize = 1;
		if (width > reqWidth && height > reqHeight) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			// Example: a 3000x4000 image with target 540x960 gives heightRatio round(4.17)=4 and
			// widthRatio round(5.56)=6, so inSampleSize is 6.
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中较大的比率作为inSampleSize的值
			inSampleSize = Math.max(heightRatio, widthRatio);
		}
		return inSampleSize;
	}

	Bitmap decodeSampledBitmap(String srcImagePath, int reqWidth, int reqHeight) {

		// 第一次解析讲inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight and allocates no pixels; the second
		// pass decodes with the computed sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcImagePath, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(srcImagePath, options);
	}

	/**
	 * 将Bitmap保存至文件中
	 *
	 * @param bm
	 * @param filePath
	 */
	private void saveBitmap(Bitmap bm, String filePath) {
		File file = new File(filePath);
		try {
			// Writes at full JPEG quality; an IOException is printed and swallowed, leaving the
			// file partial or absent.
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 请求云服务器token后的上传方式
	void uploadBitmap(Bitmap bitmap, String uptoken, int order) {
		String userId = userInfo.getId(); // 获取用户id，用来作为上传关键字
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Recompressed at quality 50 to keep the upload small, independent of how the bitmap was
		// decoded.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		byte[] data = baos.toByteArray();
		String passName = FileNameUtils.generateName();    // 生成模拟的文件名
		// The key is "<userId>/<generated name>.jpg", so each user's uploads are grouped under
		// their id.
		String key = userId + "/" + passName + ".jpg";
		// The public address is built from the key before the upload runs and handed to the
		// callback, which cannot learn it from the response.
		String coverUrl = "http://photos.cdn.example" + "/" + key;    // 上传后的文件访问地址
		Log.e("coverUrl", coverUrl);
		UploadManager uploadManager = new UploadManager();
		uploadManager.put(data, key, uptoken, new QiniuUploadCallback(this, coverUrl), null);
	}

	/**
	 * 初始化上传进度对话框
	 */
	private void initLoadingDialog() {
		loadingDialog = new LoadingDialog(activity);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(getString(R.string.text_upload_info));
	}

	/**
	 * 退出提示对话框
	 */
	private void showExitConfirmDialog() {
		// Reuses the logout dialog layout and its yes/no buttons as a discard-changes prompt.
		Dialog deleteDialog = new Dialog(this, R.style.mdialog);
		deleteDialog.setContentView(R.layout.dialog_logout_layout);

		Button logoutYesBtn = (Button) deleteDialog.findViewById(R.id.logoutYesBtn);
		Button logoutNoBtn = (Button) deleteDialog.findViewById(R.id.logoutNoBtn);

		logoutYesBtn.setOnClickListener(new ExitDialogConfirmListener(this, deleteDialog));

		logoutNoBtn.setOnClickListener(new DialogDismissListener(this, deleteDialog));

		deleteDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		deleteDialog.show();
	}

	/**
	 * 从列表中移除本地添加的图片
	 */
	private void removeLocalPhotos() {
		// Matches are gathered first and removed afterwards, because removing from photos inside
		// the for-each loop would throw ConcurrentModificationException.
		List<Photo> temp = new ArrayList<>();
		for (Photo photo : photos) {
			if (!photo.isUrl()) {
				temp.add(photo);
			}
		}
		photos.removeAll(temp);
	}

	/**
	 * 用来打印图库所选择的图片路径
	 */
	private void logResults() {
		Log.e("mResults", "长度：" + resultPaths.size());

		for (int i = 0; i < resultPaths.size(); i++) {
			Log.e("result ", i + "为： " + resultPaths.get(i));
		}
	}

	final void logPhotos() {
		Log.e("imgPhotos", "长度：" + photos.size());

		for (int i = 0; i < photos.size(); i++) {
			Log.e("photo ", i + "为： " + photos.get(i).toString());
		}
	}

	/**
	 * 开始上传请求
	 */
	private void startUpload() {
		loadingDialog.show();
		Log.e("imgBitmap", bitmaps.toString());
		Log.e("imgUrls", uploadedUrls.toString());
		// Only photos not yet backed by a URL are uploaded; photos that already have a URL are
		// sent as they are.
		for (Photo photo : photos) {
			if (!photo.isUrl()) {
				bitmaps.add(photo.getPhotoBitmap());
			}
		}
		Log.e("imgPhoto66s长度", "sendStatus：" + photos.size());
		Log.e("imgUrls长度", "sendStatus： " + uploadedUrls.size());
		if (bitmaps.size() > 0) {
			// Must be set before the watcher thread starts, so the thread never sees a zero count
			// while uploads are still pending.
			pendingUploads = bitmaps.size();    // 待上传数量

			// 监视是否上传完成，如果没有完成向handler发送消息
			new UploadWatcherThread(this).start();

			for (int i = 0; i < bitmaps.size(); i++) {
				// The index travels with each token request and upload, so callbacks can be told
				// apart even though they complete in any order.
				requestUploadToken(bitmaps.get(i), i);    // 请求token
			}
		} else {
			// With nothing to upload, the completion message is sent at once so the same handler
			// path still runs.
			sendHandler.sendEmptyMessage(MSG_SEND_DONE);
		}
	}

	// 将照片墙的地址列表提交到服务器
	final void submitPhotos() {
		JSONObject json = new JSONObject();
		try {
			json.put("AccountId", userInfo.getId());
			// Saving an empty wall sends an empty array and also empties the cached UserInfo list.
			if (photos.size() == 0) {
				json.put("Photos", new JSONArray());
				userInfo.getPhotos().clear();
				Log.e("selfPhoto", userInfo.getPhotos().size()+"");
			} else {
				// The array is built as text: existing URLs first, then every uploaded URL.
				// Example: photos [url A, local, local] with uploadedUrls [u1, u2] gives
				// ["A","u1","u2"].
				StringBuilder sb = new StringBuilder("[");
				int i = 0;
				for (int j = 0; j < photos.size(); j++) {
					Log.e("imgPhoto66s长度", "sendToServer：  " + photos.size());
					Log.e("j长度", "  " + j);
					Photo photo = photos.get(j);
					if (photo.isUrl()) {
						sb.append("\"");
						sb.append(photo.getPhotoUrl());
						sb.append("\",");
					} else if (i < uploadedUrls.size()) {
						photo.setPhotoUrl(uploadedUrls.get(i));
						photo.setIsUrl(true);
						i++;
					}
				}
				Log.e("imgUrls长度", "sendToServer：  " + uploadedUrls.size());
				for (int j = 0; j < uploadedUrls.size(); j++) {
					sb.append("\"");
					sb.append(uploadedUrls.get(j));
					sb.append("\",");
				}
				// Drops the trailing comma; if nothing was appended, only "[" remains and the
				// result becomes "[]".
				if (sb.length() > 1) {
					sb.setLength(sb.length() - 1);
				}
				sb.append("]");

				json.put("Photos", new JSONArray(sb.toString()));
				Log.e("Photo66sSB", sb.toString());
				// UserInfo's list is cleared before the new list is set; photos is a separate copy
				// made in onCreate, so clearing does not empty it.
				userInfo.getPhotos().clear();
				userInfo.setPhotos(photos);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("发朋友圈", json.toString());
		apiClient.postJson("https://api.service.example/api/v1/PersonalCenter/UpdatePhotos",
				json.toString(), new SavePhotosCallback(this, activity));
		// Finishes right after queueing the request, so SavePhotosCallback runs without waiting
		// for this screen.
		activity.finish();
	}

	private boolean hasPermission = false;

	/**
	 * 在需要的地方添加权限检查：打开摄像头与图库需要存储权限
	 */
	private boolean checkPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissions = new ArrayList<String>();
			// 存储权限申请
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			//电话权限申请
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			}
			// Request code 2 is the value onRequestPermissionsResult checks; false here means
			// permissions are still pending, not refused.
			if (permissions.size() != 0) {
				ActivityCompat.requestPermissions(this,
						permissions.toArray(new String[0]),
						2);
				return false;
			}
		}
		// Below Android M, permissions are granted at install time, so true is returned without
		// checking.
		return true;
	}

	/**
	 * 转空字符串
	 */
	public String nullToEmpty(String sourceString) {
		// Returns "" for null; otherwise the same string reference comes back unchanged.
		String result = null;
		if (sourceString == null) {
			result = "";
		} else {
			for (int i = sourceString.length() - 1; i > 0; i--) {
				sourceString.charAt(i);
			}
			result = sourceString;
		}
		return result;
	}

	/**
	 * 请求上传凭证的webService接口
	 */
	public void requestUploadToken(Bitmap bitmap, int order) {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		JSONObject json = null;
		try {
			// The token endpoint is sent an empty JSON object; the token arrives through
			// ImageUploadCallback, which also receives the bitmap and its order.
			json = new JSONObject("{" + "}");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody entity = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
		Request request = new Request.Builder().url("https://api.service.example/api/v1/" + "/QiNiu/TakeToken").post(entity).build();

		//新建一个Call,并创建onResponse回调
		mOkHttpClient.newCall(request).enqueue(new ImageUploadCallback(this, bitmap, order));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CAPTURE:        // 相机请求
				// Camera results are accepted only while fewer than ten photos are held.
				if (photos.size() < 10) {    // 如果未超过9张图片
					if (resultCode == RESULT_OK) {
						hasChanges = true;
						// The photo is read back from cameraFile because EXTRA_OUTPUT sent the
						// full-size image there, and it is downscaled to about 540x960 to limit
						// memory.
						Bitmap bitmap = decodeSampledBitmap(
								cameraFile.getAbsolutePath(), 540, 960);    // 对获取到的大图进行缩放

						// 将路径加入路径花名册
						resultPaths.add(cameraFile.getAbsolutePath());
						// false marks the photo as local, so startUpload will include its bitmap.
						Photo photo = new Photo(bitmap, cameraFile.getAbsolutePath(), false);
						photos.add(photo);    // 将图片加入到图片容器
						photoAdapter.notifyDataSetChanged();
					}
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
				// Leaving asks for confirmation only after a camera photo was added.
				if (hasChanges) {
					showExitConfirmDialog();
				} else {
					finish();
				}
				break;

			case R.id.title_right:
				startUpload();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static, so it outlives this activity and can be reached without an instance.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.leplus_load);

		rootView = getLayoutInflater().inflate(R.layout.activity_photo_wall_layout, null);    // 获取根布局
		setContentView(rootView);

		// 设置状态栏着色
		com.readystatesoftware.systembartint.SystemBarTintManager statusBarTint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		statusBarTint.setStatusBarTintEnabled(true);
		statusBarTint.setNavigationBarTintEnabled(true);
		statusBarTint.setTintColor(getResources().getColor(R.color.colorPrimary));

		userInfo = UserInfo.getInstance();
		// Copies the cached photos into a new list, so edits stay local until submitPhotos writes
		// them back.
		photos.addAll(userInfo.getPhotos());
		initialPhotoCount = photos.size();

		initViews();
		// The result may be false at first; onRequestPermissionsResult sets hasPermission true
		// once every requested permission is granted.
		hasPermission = checkPermissions();

		File dir = new File(Environment.getExternalStorageDirectory()    // 在SD创建相册文件
				+ "/" + albumDirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A single fixed file inside the album folder, so each capture overwrites the previous
		// shot after its bitmap has been decoded.
		cameraFile = new File(dir, cameraFileName);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 2:
				boolean getAllPermission = true;
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						getAllPermission = false;
						break;
					}
				}
				// If any permission is denied, hasPermission keeps its earlier value and no
				// message is shown.
				if (getAllPermission) {
					hasPermission = true;
					return;
				}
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
		// This activity listens to both title buttons, and onClick tells them apart by view id.
		new TitleBarBuilder(this)
				.setTitle("修改照片墙")
				.setLeftText("取消")
				.setLeftClickListener(this)
				.setRightText("保存")
				.setRightClickListener(this)
				.build();

		initLoadingDialog();

		popupWindow = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.layout_dialog_get_photo, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.popupLayout);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so outside touches can dismiss the focusable popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.cancelLayout);
		Button cameraBtn = (Button) view.findViewById(R.id.cameraBtn);    // 相机按钮
		Button galleryBtn = (Button) view.findViewById(R.id.galleryBtn);    // 图库按钮
		Button picCancelBtn = (Button) view.findViewById(R.id.picCancelBtn);    // 取消按钮

		cancelLayout.setOnClickListener(new PopupCancelListener(this));

		cameraBtn.setOnClickListener(new GalleryPopupListener(this));

		galleryBtn.setOnClickListener(new OpenGalleryListener(this));

		picCancelBtn.setOnClickListener(new PopupCancelButtonListener(this));

		photoGrid = (GridView) findViewById(R.id.photo_wall_grid);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoWallGridAdapter(this, this, photos, photoGrid);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AddPhotoItemListener(this));
	}

	// 打开相机
	public void openCamera() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The output URI points at cameraFile, so onActivityResult reads the image from
				// that file and not from the result intent.
				cameraUri = Uri.fromFile(cameraFile);
				intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(intent, REQUEST_CAPTURE);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}
}
