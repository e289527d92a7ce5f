/*
 * Callbacks between the chat screen and GiftPresenter, plus the screen's input actions.
 */
package com.jaldalia.leplus.presentation.viewfeatures;

import com.tencent.TIMMessage;

import java.util.List;

/**
 * 聊天界面：消息、礼物和输入栏的操作
 */
public interface GiftActionListener {

    void onReceiveWallImg(String img);

    void onReceiveGift(String fromId, String fromName, String fromAvatar, String giftType, String giftCount);

    void onSendError(int code, String desc);

    /**
     * GiftPresenter passes null after a send completes, to ask for a refresh, and passes a real
     * message for each incoming one.
     */
    void onNewMessage(TIMMessage message);

    void onHistoryLoaded(List<TIMMessage> messages);

    void onMessageAdded(TIMMessage message);

    void onSendText();

    void onSelectFile();

    void onStartVoice();

    void onStopVoice();

    void onCancelVoice();

    void onSelectImage();

    void onTakePhoto();

    void onShowGiftPanel();
}
