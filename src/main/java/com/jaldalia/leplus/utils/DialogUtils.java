package com.jaldalia.leplus.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ah;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.jaldalia.leplus.R;

public class DialogUtils {
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(msg))
            dialog.setMessage(msg);
        return dialog;
    }

    public static ah createDialog(Context context) {
        return new ah(new ContextThemeWrapper(context, R.style.AlertDialogTheme_Holo));
    }

    public static ah createConfirmDialog(Context context, String text,
            DialogInterface.OnClickListener confirmListener) {
        ah b = createDialog(context);
        b.b(text);
        b.a("确定", confirmListener);
        return b;
    }

    public static ah createConfirmCancelDialog(Context context,
            String text,
            DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener) {
        ah b = createDialog(context);
        b.b(text);
        b.a("确定", confirmListener);
        b.b("取消", cancelListener);
        return b;
    }
    
    public static ah createSingleChoiceDialog(Context context,
            String title,
            String[] items,
            int checkedItem,
            DialogInterface.OnClickListener listener) {
        ah b = createDialog(context);
        b.a(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title))
            b.a(title);
        b.b("取消", null);
        return b;
    }
    
    public static ah createListDialog(Context context,
            String title,
            String[] items,
            DialogInterface.OnClickListener listener) {
        ah b = createDialog(context);
        b.a(items, listener);
        if (!TextUtils.isEmpty(title))
            b.a(title);
        b.a("取消", null);
        return b;
    }

    public static ah createListDialog(Context context,
            String[] items,
            DialogInterface.OnClickListener listener) {
        return createListDialog(context, "", items, listener);
    }

    public static ah createSingleChoiceDialog(Context context,
            String[] items,
            int checkedItem,
            DialogInterface.OnClickListener listener) {
        return createSingleChoiceDialog(context, "", items, checkedItem, listener);
    }

    public static ah createMessageDialog(Context context, String text) {
        return createConfirmDialog(context, text, null);
    }

    public static ah createHtmlMessageDialog(Context context,
            String html,
            DialogInterface.OnClickListener confirmListener) {
        ah b = createDialog(context);
        b.b(Html.fromHtml(html));
        b.a("确定", confirmListener);
        b.b("取消", null);
        return b;
    }

}
