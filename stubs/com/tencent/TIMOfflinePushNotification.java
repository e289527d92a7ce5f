// Stand-in for the Tencent IM SDK's TIMOfflinePushNotification: a message that reached this device while its session was offline.
package com.tencent;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Wraps one message; doNotify shows it as an Android notification titled by its sender and keyed
 * by its seq.
 */
public class TIMOfflinePushNotification {
    private final TIMMessage message;

    TIMOfflinePushNotification(TIMMessage message) {
        this.message = message;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return message.getRecvFlag();
    }

    public void doNotify(Context context, int iconRes) {
        StringBuilder text = new StringBuilder();
        for (TIMElem e : message.elems) {
            text.append(e instanceof TIMTextElem ? ((TIMTextElem) e).getText() : "[" + e.getType() + "]");
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) message.seq,
                new Notification.Builder(context).setSmallIcon(iconRes).setContentTitle(message.getSender())
                        .setContentText(text).setAutoCancel(true).build());
    }
}
