// Stand-in for the Tencent IM SDK's TIMUserStatusListener (the signed-in session ending from outside).
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
