/*
 * The edit screen calls this contract, passing its text and a TIMCallBack that reports the save
 * result.
 */
package com.jaldalia.leplus.ui;

import com.tencent.TIMCallBack;

/**
 * Saves the text of the edit screen; the screen closes with the text once callBack succeeds.
 */
public interface InputCallback {

    void onSubmit(String text, TIMCallBack callBack);
}
