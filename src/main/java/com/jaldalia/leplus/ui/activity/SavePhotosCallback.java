/*
 * Ends a photo save by closing the loading dialog and showing a result toast.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;

import com.jaldalia.leplus.network.ToastCallback;
import com.jaldalia.leplus.utils.ToastUtils;

import org.json.JSONObject;

class SavePhotosCallback extends ToastCallback {
	final SendPhotosActivity activity;

	SavePhotosCallback(SendPhotosActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onBusinessError(String code, String msg) {
		// Both outcomes close the loading dialog before the toast, so the dialog never stays open
		// after a reply.
		activity.loadingDialog.dismiss();
		ToastUtils.show(context, "保存失败");
	}

	@Override
	public void onSuccess(okhttp3.Response response, JSONObject json) {
		activity.loadingDialog.dismiss();
		ToastUtils.show(context, "保存成功");
	}
}
