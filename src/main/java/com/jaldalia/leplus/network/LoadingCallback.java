/*
 * A callback that shows a non-cancellable loading dialog as soon as it is constructed, so it needs
 * a context that can host a dialog. The dialog is cancelled in onResponse, onNetworkError and
 * onHttpError. Because onResponse is posted before any outcome, the dialog is gone before
 * onSuccess or onBusinessError runs. Subclasses supply those two.
 */
package com.jaldalia.leplus.network;

import android.content.Context;
import android.widget.Toast;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.ui.dialog.LoadingDialog;

import okhttp3.Request;
import okhttp3.Response;

public abstract class LoadingCallback<T> extends ApiCallback<T> {

    protected Context context;
    private LoadingDialog dialog;

    public LoadingCallback(Context context) {
        this.context = context;
        showLoadingDialog();
    }

    private void showLoadingDialog() {
        dialog = new LoadingDialog(this.context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(this.context.getString(R.string.loading_text));
        dialog.show();
    }

    public void showDialog(){
        dialog.show();
    }

    @Override
    public void onStart(Request request) {

    }

    @Override
    public void onNetworkError(Request request, Exception e) {
        dismissDialog();
        // The toast uses the application context rather than the stored one.
        Toast.makeText(AppContext.getContext(), "网络中断，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }

    @Override
    public void onHttpError(Response response, int responseCode, Exception e) {
        dismissDialog();
        Toast.makeText(AppContext.getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    public void dismissDialog() {
        dialog.cancel();
    }

}
