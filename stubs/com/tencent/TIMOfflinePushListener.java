// Stand-in for the Tencent IM SDK's TIMOfflinePushListener (messages that arrive while the session is offline).
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
