// Stand-in for the Tencent QAL SDK's QALSDKManager: only its version, this stand-in's.
package com.tencent.qalsdk;

import com.tencent.TIMManager;

public class QALSDKManager {
    private static final QALSDKManager instance = new QALSDKManager();

    public static QALSDKManager getInstance() {
        return instance;
    }

    public String getSdkVersion() {
        return TIMManager.getInstance().getVersion();
    }
}
