/*
 * Shows a system notification for an offline instant-messaging push only when the group's receive
 * option is receive-and-notify; any other push is dropped without notice. The notification is
 * posted with the application context and the launcher icon.
 */
package com.jaldalia.leplus;

import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;

class OfflinePushListenerImpl implements TIMOfflinePushListener {
    final AppContext appContext;

    OfflinePushListenerImpl(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void handleNotification(TIMOfflinePushNotification notification) {
        if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
            //消息被设置为需要提醒
            notification.doNotify(appContext.getApplicationContext(), R.mipmap.ic_launcher);
        }
    }
}
