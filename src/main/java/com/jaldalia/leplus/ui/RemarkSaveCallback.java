/*
 * Saves the text submitted from the edit screen as the remark for the listener's friend profile,
 * passing the edit screen's own callback through so that the edit screen learns the result.
 */
package com.jaldalia.leplus.ui;

import com.tencent.TIMCallBack;
import com.jaldalia.leplus.presentation.presenter.FriendRequestHelper;

class RemarkSaveCallback implements InputCallback {
    final RemarkClickListener listener;

    RemarkSaveCallback(RemarkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubmit(String text, TIMCallBack callback) {
        FriendRequestHelper.setRemark(listener.profile.getIdentify(), text, callback);
    }
}
