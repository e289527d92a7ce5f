/*
 * Keyboard and cursor helpers that all reach the InputMethodManager through the given view's
 * context.
 */
package com.jaldalia.leplus.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框与软键盘
 */
public class ViewUtils {

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 光标移到已有文字的末尾
     */
    public static void setup(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static boolean isKeyboardShown(EditText editText) {
        // isActive reports whether this view is the input method's current target, and that serves
        // as the shown test here.
        return imm(editText).isActive(editText);
    }

    public static boolean isKeyboardShowing(EditText editText) {
        return isKeyboardShown(editText);
    }

    public static void hideKeyboard(View view) {
        // Uses the view's window token, so the view must be attached to a window.
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 点击按钮时先收起软键盘
     */
    public static void handleClick(View view) {
        hideKeyboard(view);
    }
}
