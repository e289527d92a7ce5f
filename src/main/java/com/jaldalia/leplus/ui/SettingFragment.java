/*
 * Shows the user's personal page, filled from the UserInfo singleton: avatar, name, badges,
 * signature, photo wall, wall image and shortcut buttons. Tapping the wall area opens a bottom
 * dialog, and a camera or gallery result reaches onActivityResult, which downsamples the image
 * into selectedBitmap, saves it and asks for an upload token. uploadImage compresses
 * selectedBitmap, sets headPicUrl and sends the bytes with the Qiniu SDK, and loadWallImage posts
 * headPicUrl for the account. Each network step hands this fragment to a package-level callback.
 */
package com.jaldalia.leplus.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.tencent.TIMFriendshipManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.activity.EditProfileActivity;
import com.jaldalia.leplus.ui.activity.MeGiftActivity;
import com.jaldalia.leplus.ui.activity.MeMoreActivitiy;
import com.jaldalia.leplus.ui.activity.MeOrderActivity;
import com.jaldalia.leplus.ui.activity.MeSeatActivity;
import com.jaldalia.leplus.ui.activity.SetActivity;
import com.jaldalia.leplus.ui.customview.GridViewGalleryPhotoWall;
import com.jaldalia.leplus.ui.customview.TencentCircleImageView;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;
import com.jaldalia.leplus.utils.FileNameUtils;
import com.jaldalia.leplus.utils.FilePathUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends Fragment implements View.OnClickListener {
    // 记录，是谁拍了照片
    private static int requestCapture = 10;
    /**
     * These request codes tell onActivityResult whether a result came from the camera or the
     * gallery, so they must stay distinct.
     */
    private static int requestPick = 20;
    private static int requestReserved = 30;
    /**
     * Working copy of the user's photos for the wall. Both onCreateView and onResume add
     * UserInfo's photos to it, so it must be cleared before each refill.
     */
    private List<Photo> photos = new ArrayList<>();
    private TencentCircleImageView avatarImage;
    private TextView accountNameText;
    private ImageView genderIcon;
    private ImageView roleIcon;
    private TextView signatureText;
    private TextView editProfileButton;
    private TextView settingsButton;
    private GridViewGalleryPhotoWall photoWall;
    private LinearLayout photoContainer;
    ImageView wallImage;
    private View wallEditArea;
    private ImageView orderButton;
    private ImageView balanceButton;
    private ImageView seatButton;
    private ImageView giftButton;
    private ImageView moreButton;
    /**
     * The view is inflated only once: onCreateView finds and binds views only while this is null,
     * so later calls return the same root and every field keeps pointing at live views.
     */
    private View rootView;
    private HttpManager requestManager = HttpManager.getInstance();
    /**
     * Image waiting for upload. onActivityResult sets it before startUpload, and uploadImage reads
     * it expecting a non-null value.
     */
    Bitmap selectedBitmap = null;
    /**
     * The camera writes into this file in this folder under external storage, and gallery picks
     * are saved to the same file, so each new image replaces the last.
     */
    private String captureFileName = "leplus5456";
    private String captureDirName = "leplus";

    //controller and info
    private boolean permissionsGranted = false;

    private UserInfo userInfo;
    private String accountId;
    // 上传至云服务器后的图片地址
    String headPicUrl;
    Dialog pickDialog;
    LoadingDialog loadingDialog;

    /**
     * Returns the factor by which both sides are divided when decoding. It stays 1 unless width
     * and height both exceed the target; otherwise it takes the larger rounded ratio. Example:
     * 4000×3000 against 1500×1800 gives round(2.67)=3 and round(1.67)=2, so 3. A 4000×1000 image
     * keeps 1 because its height is within range.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        if (width > reqWidth && height > reqHeight) {
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds set, only fills outWidth and
     * outHeight; the second, with the flag cleared, decodes pixels at the computed sample size.
     */
    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as full-quality JPEG over any file at pathReal. Open and write errors are
     * only printed, so callers carry on as if the file were saved.
     */
    private void saveBitmap(Bitmap bitmap, String pathReal) {
        File f = new File(pathReal);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks any app that offers content for one image. The result arrives in onActivityResult under
     * requestPick, with the image's Uri in the data intent.
     */
    final void pickImageFromGallery() {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestPick);

    }

    /**
     * Launches the camera with EXTRA_OUTPUT pointing at the fixed capture file, so the full-size
     * photo is written there and onActivityResult later rebuilds that same path to read it.
     */
    final void captureImage() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            try {
                File envDir = new File(Environment.getExternalStorageDirectory() + "/" + captureDirName);
                if (!envDir.exists()) {
                    envDir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(envDir, captureFileName);
                Uri u = Uri.fromFile(f);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, requestCapture);
            } catch (ActivityNotFoundException anf) {
                Toast toast = Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * First step of every upload, from camera or gallery: ask for a token and show the loading
     * dialog. The token reply goes to TakeTokenCallback.
     */
    private void startUpload() {
        requestUploadToken();
        loadingDialog.show();
    }

    /**
     * Posts an empty JSON object to the token endpoint. TakeTokenCallback receives both this
     * fragment and its activity to handle the reply.
     */
    private void requestUploadToken() {
        String url = "https://api.service.example/api/v1//QiNiu/TakeToken";

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject("{}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonObject", jsonObject.toString());
        requestManager.postJson(url, jsonObject.toString(), new TakeTokenCallback(this,getActivity()));

    }

    /**
     * Posts AccountId with headPicUrl as the new wall image, so it only has meaning after
     * uploadImage has set headPicUrl. WallImgCallback handles the reply.
     */
    final void loadWallImage() {
        String jsonString = new RequestBuilder()
                .put("AccountId", accountId)
                .put("WallImg", headPicUrl)
                .build()
                .toJsonString();

        Log.e("WALLIMG", jsonString);
        requestManager.postJson("http://api.service.example/api/v1/PersonalCenter/LoadWallImg", jsonString, new WallImgCallback(this,getActivity()));

    }

    /**
     * On Android 6.0 and later, gathers the storage-write and phone-state permissions not yet
     * granted, requests them together under code 2 and returns false. With nothing missing, or on
     * older versions, it returns true.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissionsNeeded.size() != 0) {
                String[] permissionsString = permissionsNeeded.toArray(new String[0]);
                ActivityCompat.requestPermissions(
                        getActivity(),
                        permissionsString,
                        2
                );
                return false;
            }
        }
        return true;
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("网络加载中");
    }

    /**
     * The balance button only sends this request. What the user sees depends on WalletCallback's
     * handling of the reply.
     */
    private void loadWallet() {
        String jsonString = new RequestBuilder()
                .put("AccountId", userInfo.getId())
                .build()
                .toJsonString();

        requestManager.postJson("http://api.service.example/api/v1/PersonalCenter/MyWallet", jsonString, new WalletCallback(this,getActivity()));
    }

    private void openSettings() {
        Intent intent = new Intent(getContext(), SetActivity.class);
        startActivity(intent);
    }


    /**
     * Compresses selectedBitmap to bytes, names the object under the account's folder and records
     * its public address in headPicUrl. It then hands bytes, key and pathComp, in the upload-token
     * position, to the Qiniu UploadManager, with UploadCallback for the result.
     */
    void uploadImage(String pathComp) {


        String fileType = ".jpg";

        String headPicName;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Log.e("bm size", "压缩前byte is;" + getBitmapSize(selectedBitmap) + "  kb:" + getBitmapSize(selectedBitmap) / 1024);
        // Quality is chosen by the bitmap's memory size, not its file size: over 10 KB uses 30,
        // over 3 KB uses 80, otherwise 100. Example: a 1500×1125 bitmap at 4 bytes per pixel holds
        // 6,750,000 bytes, so it gets quality 30.
        if (getBitmapSize(selectedBitmap) > 10 * 1024) {
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        } else if (getBitmapSize(selectedBitmap) > 3 * 1024) {
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } else {
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }

        byte[] bytes = stream.toByteArray();
        Log.e("bm size", "压缩后byte is;" + getBitmapSize(selectedBitmap) + "  kb:" + getBitmapSize(selectedBitmap) / 1024);
        Log.d("stream", "stream压缩后kb:" + stream.toByteArray().length / (1024*1024));

        Log.e("bytes length", "size is;"+bytes.length);

        String folderName = accountId + "/";

        // The object key is the account id as a folder, a generated name and .jpg. headPicUrl is
        // the image host followed by that same key.
        headPicName = folderName + FileNameUtils.generateName() + fileType;

        headPicUrl = "http://images.storage.example/" + headPicName;
        Log.e("headPicName", headPicName);
        UploadManager uploader = new UploadManager();

        uploader.put(bytes, headPicName, pathComp, new UploadCallback(this), null);
    }


    Context getHostContext() {
        return getActivity();
    }

    private void openEditProfile() {
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Built once, from onCreateView. The dialog sits at the bottom of the window at full display
     * width, and its camera, gallery and cancel items each get a listener holding this fragment.
     */
    private void initPickDialog() {
        pickDialog = new Dialog(getActivity(), R.style.BottomPickerDialog);
        pickDialog.setContentView(R.layout.dialog_pick_photo);
        Display display = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = pickDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM); //设置对话框显示的位置
        lp.width = display.getWidth(); //设置对话框宽度为屏幕宽度
        pickDialog.getWindow().setAttributes(lp);

        TextView btnCamera = (TextView) pickDialog.findViewById(R.id.picker_camera);
        TextView btnLocalPicker = (TextView) pickDialog.findViewById(R.id.picker_local);
        TextView btnCanel = (TextView) pickDialog.findViewById(R.id.picker_cancel);

        btnCamera.setOnClickListener(new CaptureClickListener(this));

        btnLocalPicker.setOnClickListener(new PickClickListener(this));

        btnCanel.setOnClickListener(new PickCancelClickListener(this));
    }

    /**
     * Reloads photos from UserInfo and redraws each time the page returns. The list is cleared
     * first because onCreateView already filled it; without that, the first resume would show
     * every photo twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        photos.clear();
        photos.addAll(userInfo.getPhotos());
        refreshView();
    }


    /**
     * Returns the bytes of memory the bitmap uses, through the best call each API level has:
     * allocation size from KitKat, byte count from Honeycomb MR1, otherwise row bytes times
     * height. Example: 1125 rows of 6000 bytes give 6,750,000.
     */
    public int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Builds and binds everything on the first call only; later calls reuse rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_setting, container, false);
            userInfo = UserInfo.getInstance();
            accountId = userInfo.getId();
            photos.addAll(userInfo.getPhotos());

            photoContainer = (LinearLayout) rootView.findViewById(R.id.photo_container);
            wallImage = (ImageView) rootView.findViewById(R.id.me_wall);
            wallEditArea = rootView.findViewById(R.id.wall_edit_area);
            wallEditArea.setOnClickListener(this);

            initPickDialog();
            initLoadingDialog();
            // 头像
            avatarImage = (TencentCircleImageView) rootView.findViewById(R.id.me_avatar);

            editProfileButton = (TextView) rootView.findViewById(R.id.edit_profile);
            settingsButton = (TextView) rootView.findViewById(R.id.settings);

            editProfileButton.setOnClickListener(this);
            settingsButton.setOnClickListener(this);

            accountNameText = (TextView) rootView.findViewById(R.id.me_account_name);
            genderIcon = (ImageView) rootView.findViewById(R.id.me_gender);
            roleIcon = (ImageView) rootView.findViewById(R.id.me_role);
            signatureText = (TextView) rootView.findViewById(R.id.me_signature);
            avatarImage = (TencentCircleImageView) rootView.findViewById(R.id.me_avatar);

            orderButton = (ImageView) rootView.findViewById(R.id.me_order);
            balanceButton = (ImageView) rootView.findViewById(R.id.me_balance);
            seatButton = (ImageView) rootView.findViewById(R.id.me_seat);
            giftButton = (ImageView) rootView.findViewById(R.id.me_gift);
            moreButton = (ImageView) rootView.findViewById(R.id.me_more);


            orderButton.setOnClickListener(this);
            balanceButton.setOnClickListener(this);
            seatButton.setOnClickListener(this);
            giftButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            Picasso.with(getActivity()).load(userInfo.getWallImg()).into(wallImage);

            // Role codes 0 to 4 pick the badge, and any other code leaves the layout's default
            // image.
            switch (userInfo.getRole()) {
                case 0:
                    roleIcon.setImageResource(R.drawable.ic_role_normal);
                    break;
                case 1:
                    roleIcon.setImageResource(R.drawable.ic_role_rich);
                    break;
                case 2:
                    roleIcon.setImageResource(R.drawable.ic_role_famous);
                    break;
                case 3:
                    roleIcon.setImageResource(R.drawable.ic_role_yellow_diamond);
                    break;
                case 4:
                    roleIcon.setImageResource(R.drawable.ic_role_red_diamond);
                    break;
            }

            refreshView();
        }

        // Runs on every call; when it returns false, the permission request has already been sent.
        permissionsGranted = checkPermissions();
        return rootView;
    }

    public void refreshView() {
        Picasso.with(getActivity()).load(userInfo.getHeadPicUrl()).into(avatarImage);
        accountNameText.setText(userInfo.getAccountName());
        // Gender 0 shows the male icon, and every other value shows the female one.
        if (userInfo.getGender() == 0)
            genderIcon.setBackgroundResource(R.drawable.ic_gender_male);
        else
            genderIcon.setBackgroundResource(R.drawable.ic_gender_female);

        signatureText.setText(userInfo.getSignature());

        // 刷新照片墙
        if (photos.size() >= 0) {
            // The wall is rebuilt on every refresh: old views are removed, then a new
            // GridViewGalleryPhotoWall made from the current photos fills the container.
            photoContainer.removeAllViews();
            // wall config
            photoWall = new GridViewGalleryPhotoWall(getActivity(), photos);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            photoContainer.addView(photoWall, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick or capture is dropped here. Both successful paths downsample
        // to fit 1500×1800, save, and call startUpload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == requestCapture) {
            // Same folder and name that captureImage gave the camera, so this is where the new
            // photo was written.
            String fileName = Environment.getExternalStorageDirectory() + "/" + captureDirName + "/" + captureFileName;
            File file = new File(fileName);

            try {
                // insertImage copies the photo into the media store and returns its content Uri,
                // which FilePathUtils turns back into a file path. If the capture file is missing
                // it throws FileNotFoundException, and the upload is skipped.
                Uri uriTemp = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), null, null));
                String realPath = FilePathUtils.getPath(getActivity(), uriTemp);
                selectedBitmap = decodeSampledBitmap(realPath, 1500, 1800);

                saveBitmap(selectedBitmap, realPath);
                startUpload();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else if (requestCode == requestPick && data != null) {
            Uri selectedImage = data.getData();
            String realPath = FilePathUtils.getPath(getActivity(), selectedImage);
            selectedBitmap = decodeSampledBitmap(realPath, 1500, 1800);
            // The picked file is the user's own: the smaller copy goes to this app's capture file
            saveBitmap(selectedBitmap, Environment.getExternalStorageDirectory() + "/" + captureDirName + "/" + captureFileName);
            startUpload();

        }

    }

    /**
     * Case 2 matches the request in checkPermissions. permissionsGranted turns true only when no
     * entry is refused, so an empty results array also sets it true, because the loop finds
     * nothing to refuse.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String perms[],
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        switch (requestCode) {
            case 2: {

                // If request is cancelled, the result arrays are empty.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                permissionsGranted = true;
            }
        }
    }

    /**
     * Sends the new signature through the IM SDK's friendship manager. SignatureCallback gets this
     * fragment and the text to handle the outcome.
     */
    public void setSignature(final String s) {
        TIMFriendshipManager.getInstance().setSelfSignature(s,
                new SignatureCallback(this,s));
    }

    /**
     * Handles every button bound in onCreateView by id: the wall area opens the photo-source
     * dialog, profile and settings open their screens, balance sends the wallet request, and the
     * remaining shortcuts start their activities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wall_edit_area:
                pickDialog.show();
                break;
            case R.id.edit_profile:
                openEditProfile();
                break;
            case R.id.settings:
                openSettings();
                break;
            case R.id.me_order:
                Intent intent = new Intent(getActivity(), MeOrderActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.me_balance:
                loadWallet();
                break;
            case R.id.me_seat:
                // intent was declared in the me_order case; all cases of a switch share one scope,
                // so later cases assign it without redeclaring.
                intent = new Intent(getActivity(), MeSeatActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.me_gift:
                intent = new Intent(getActivity(), MeGiftActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.me_more:
                intent = new Intent(getActivity(), MeMoreActivitiy.class);
                startActivity(intent);
                break;
        }
    }
}
