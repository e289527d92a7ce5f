/*
 * Builds preset dialogs for the app. Every AlertDialog builder comes from createDialog, which
 * wraps the caller's context in the AlertDialogTheme_Holo style. The returned builder is not shown
 * yet, so callers can add to it and then call show(). Confirm and cancel buttons are labelled in
 * Chinese. A null listener means the button just closes the dialog. Optional titles and messages
 * are left unset when null or empty.
 */
package com.jaldalia.leplus.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.jaldalia.leplus.R;

public class DialogUtils {
    /**
     * Returns a ProgressDialog that is not shown yet; a null or empty msg leaves it without a
     * message.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(msg))
            dialog.setMessage(msg);
        return dialog;
    }

    public static AlertDialog.Builder createDialog(Context context) {
        // The ContextThemeWrapper applies the theme here, so no caller has to pass a themed
        // context.
        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme_Holo));
    }

    public static AlertDialog.Builder createConfirmDialog(Context context, String text,
            DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder b = createDialog(context);
        b.setMessage(text);
        b.setPositiveButton("确定", confirmListener);
        return b;
    }

    public static AlertDialog.Builder createConfirmCancelDialog(Context context,
            String text,
            DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder b = createDialog(context);
        b.setMessage(text);
        b.setPositiveButton("确定", confirmListener);
        b.setNegativeButton("取消", cancelListener);
        return b;
    }
    
    /**
     * checkedItem is the index of the item shown as selected, and -1 selects none. The listener
     * gets the tapped index, and the dialog stays open until cancel is pressed.
     */
    public static AlertDialog.Builder createSingleChoiceDialog(Context context,
            String title,
            String[] items,
            int checkedItem,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = createDialog(context);
        b.setSingleChoiceItems(items, checkedItem, listener);
        if (!TextUtils.isEmpty(title))
            b.setTitle(title);
        // A null listener means this cancel button only dismisses the dialog.
        b.setNegativeButton("取消", null);
        return b;
    }
    
    public static AlertDialog.Builder createListDialog(Context context,
            String title,
            String[] items,
            DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = createDialog(context);
        // Tapping an item calls the listener with its index and closes the dialog.
        b.setItems(items, listener);
        if (!TextUtils.isEmpty(title))
            b.setTitle(title);
        b.setPositiveButton("取消", null);
        return b;
    }

    public static AlertDialog.Builder createListDialog(Context context,
            String[] items,
            DialogInterface.OnClickListener listener) {
        // An empty title fails the TextUtils.isEmpty check, so the dialog has no title bar.
        return createListDialog(context, "", items, listener);
    }

    public static AlertDialog.Builder createSingleChoiceDialog(Context context,
            String[] items,
            int checkedItem,
            DialogInterface.OnClickListener listener) {
        // Passes an empty title, so no title is set.
        return createSingleChoiceDialog(context, "", items, checkedItem, listener);
    }

    public static AlertDialog.Builder createMessageDialog(Context context, String text) {
        // With a null listener, the confirm button only closes the dialog.
        return createConfirmDialog(context, text, null);
    }

    public static AlertDialog.Builder createHtmlMessageDialog(Context context,
            String html,
            DialogInterface.OnClickListener confirmListener) {
        AlertDialog.Builder b = createDialog(context);
        // Html.fromHtml turns the markup into styled text, so tags such as <b> show as formatting
        // and not as raw text.
        b.setMessage(Html.fromHtml(html));
        b.setPositiveButton("确定", confirmListener);
        b.setNegativeButton("取消", null);
        return b;
    }

}
