package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ImServer;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.utils.CryptoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Before
    public void reset() {
        ImServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** An account on the back end with the password "123456", its registration finished or not; answers its id. */
    static String account(String phone, boolean finished) throws Exception {
        ChatFixture.post("Account/SendVerificationCode", "{\"Phone\":\"" + phone + "\",\"VcType\":\"1\"}");
        String id = ChatFixture.post("Account/Register", "{\"Phone\":\"" + phone + "\",\"AccountPwd\":\"" + CryptoUtils.encrypt("123456")
                + "\",\"Code\":\"" + Backend.lastSmsCode(phone) + "\",\"DeviceType\":2}").get("Data").toString();
        if (finished) {
            ChatFixture.post("Account/CompleteRegister", "{\"AccountId\":" + id + ",\"AccountName\":\"小乐" + id + "\",\"Gender\":0}");
        }
        return id;
    }

    static LoginActivity typeAndLogin(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void logsInThroughTheSplashToHomeWithFourTabs() throws Exception {
        account("18709090001", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivityForResult().intent;
        final LoginActivity login = typeAndLogin(intent, "18709090001", "123456");
        ChatFixture.waitFor(login::isFinishing);
        shadowOf(splash).receiveResult(intent, shadowOf(login).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Shot.save(home, "home0");
        int[] tabs = {R.id.tab_conversation, R.id.tab_contact, R.id.tab_discover, R.id.tab_setting};
        for (int i = 0; i < 4; i++) {
            home.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Shot.save(home, "home" + i);
        }
    }
}
