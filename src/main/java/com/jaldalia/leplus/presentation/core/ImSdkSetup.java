/*
 * Sets the chat SDK log level from an ordinal index into TIMLogLevel.values(); an index outside
 * that range throws ArrayIndexOutOfBoundsException.
 */
package com.jaldalia.leplus.presentation.core;

import android.content.Context;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * 初始化即时通讯SDK
 */
public class ImSdkSetup {

    /**
     * @param logLevel TIMLogLevel的序号
     */
    public static void init(Context context, int logLevel) {
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[logLevel]);
    }
}
