/*
 * Checks under Robolectric that the running application is the AppContext singleton and that the
 * gallery picker opens its photo screen. It also checks that a text message sent to a user who is
 * logged in elsewhere is posted as a system notification carrying the message text.
 */
package com.jaldalia.leplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.tencent.ImServer;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PhotoSelectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @BeforeClass
    public static void up() {
        // Lets Fresco's native loader run in the JVM.
        SoLoader.setInTestMode();
        ImServer.reset();
    }

    @Test
    public void startsThePickerAndTheOfflinePush() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.getInstance());
        GalleryFinal.openGalleryMuti(1, new FunctionConfig.Builder().setMutiSelectMaxSize(1).build(), null);
        // Robolectric records started activities instead of showing them, so the picker's next one
        // must be the photo selection screen.
        assertEquals(PhotoSelectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 离线时收到的消息变成系统通知
        TIMManager.getInstance().login("push-a", "sig", null);
        ImServer.loginElsewhere("push-a");
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("在吗");
        message.addElement(text);
        ImServer.send("push-b", TIMConversationType.C2C, "push-a", message);
        // Runs what is queued on the main looper, so the message has been handled before the
        // notifications are read.
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("在吗", shadowOf(notification).getContentText().toString());
    }
}
