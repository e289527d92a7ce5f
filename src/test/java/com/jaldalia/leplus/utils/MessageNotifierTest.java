package com.jaldalia.leplus.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.tencent.ImServer;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.jaldalia.leplus.presentation.event.MessageEvent;
import com.jaldalia.leplus.ui.AboutActivity;
import com.jaldalia.leplus.ui.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotification;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifierTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
    }

    private static void receive(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        ImServer.send("u2", TIMConversationType.C2C, "u1", message);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMessageIsNotifiedOnlyWhileTheAppIsInTheBackground() {
        ImServer.reset();
        TIMManager.getInstance().login("u2", "sig", null);
        TIMFriendshipManager.getInstance().setNickName("Bob", null);
        TIMManager.getInstance().login("u1", "sig", null);
        MessageNotifier.getInstance();
        MessageEvent.init();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        receive("在吗");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        receive("晚上好");
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowNotification shown = shadowOf(notification);
        assertEquals("Bob", shown.getContentTitle().toString());
        assertEquals("晚上好", shown.getContentText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
