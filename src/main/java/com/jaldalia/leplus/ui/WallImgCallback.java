/*
 * Last step of the wall image change. Success shows the locally selected bitmap in the wall image
 * view, hides the loading dialog and passes headPicUrl to setSignature. A business error hides the
 * dialog and shows an upload-failed toast.
 */
package com.jaldalia.leplus.ui;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONObject;

class WallImgCallback extends ToastCallback {
    final SettingFragment fragment;

    WallImgCallback(SettingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBusinessError(String code, String message) {
        fragment.loadingDialog.dismiss();
        ToastUtils.showToast(fragment.getHostContext(), "上传失败");
    }

    @Override
    public void onSuccess(okhttp3.Response response, JSONObject data) {
        fragment.wallImage.setImageBitmap(fragment.selectedBitmap);
        fragment.loadingDialog.dismiss();
        fragment.setSignature(fragment.headPicUrl);
    }
}
