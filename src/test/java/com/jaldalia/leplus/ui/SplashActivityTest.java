/*
 * Covers the startup screen's branches. It asks for READ_PHONE_STATE and reads the cached
 * UserInfo. With a cached id and signature it signs in to chat and goes home, and a stored AutoKey
 * first refreshes the saved profile from the backend. With no user it opens login for a result,
 * and it also handles a denied permission, a kick-off and other sign-in errors. ImServer is reset
 * before each test, while UserInfo is a singleton whose cache the start helper reloads.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.ImServer;
import com.tencent.TIMManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.CryptoUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Before
    public void reset() {
        ImServer.reset();
    }

    /**
     * Granting the permission up front skips the request; getCache loads what is stored, and only
     * a non-null id replaces the id and signature and writes them back, so a null id leaves the
     * loaded cache as it is.
     */
    private static SplashActivity start(String cachedId, String sig) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserInfo user = UserInfo.getInstance();
        user.getCache(RuntimeEnvironment.getApplication());
        if (cachedId != null) {
            user.setId(cachedId);
            user.setUserSig(sig);
            user.writeToCache(RuntimeEnvironment.getApplication());
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the chat sign-in callback run so the next started activity is already
        // recorded.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // launch.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aCachedUserSignsInToChatAndGoesHome() {
        SplashActivity splash = start("20001", "sig");
        assertEquals("20001", TIMManager.getInstance().getLoginUser());
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredKeyRefreshesTheSavedUserBeforeGoingHome() throws Exception {
        // Creates a backend account for the phone and logs in with the encrypted password to get
        // an AutoKey; the name and two photos are then changed on the server so the refresh has
        // something new to bring back.
        String id = LoginActivityTest.account("18709090004", true);
        String key = ChatFixture.post("Account/Login", "{\"Phone\":\"18709090004\",\"AccountPwd\":\"" + CryptoUtils.encrypt("123456")
                + "\",\"DeviceType\":2}").getJSONObject("Data").getString("AutoKey");
        ChatFixture.post("PersonalCenter/UpdateMyData", "{\"Id\":" + id + ",\"ExType\":1,\"ExContent\":\"新名字\"}");
        ChatFixture.post("PersonalCenter/UpdatePhotos", "{\"AccountId\":" + id + ",\"Photos\":[\"http://img.example/1.jpg\",\"http://img.example/2.jpg\"]}");
        // The local cache holds the old name, so finding the new name after startup shows the
        // splash screen replaced it.
        UserInfo.getInstance().setAutoKey(key);
        UserInfo.getInstance().setAccountName("旧名字");
        UserInfo.getInstance().writeToCache(RuntimeEnvironment.getApplication());
        final SplashActivity splash = start(id, "old-sig");
        // The refresh goes over the network, so the test polls until a start is queued instead of
        // idling once.
        ChatFixture.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), next(splash));
        UserInfo.getInstance().getCache(splash);
        assertEquals("新名字", UserInfo.getInstance().getAccountName());
        assertEquals(2, UserInfo.getInstance().getPhotos().size());
        assertEquals(id, TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anIncompleteAutoLoginReplyLeavesTheSavedUser() throws Exception {
        SplashActivity splash = start("20004", "sig");
        UserInfo.getInstance().setAccountName("存着的");
        UserInfo.getInstance().writeToCache(splash);
        // This reply is handled as incomplete: the saved name and signature must survive it rather
        // than being overwritten by its partial Data.
        new AutoLoginCallback(splash, splash).onSuccess(null,
                new JSONObject("{\"State\":1,\"Data\":{\"Id\":20004,\"sig\":\"new-sig\",\"Phone\":\"1\",\"AccountName\":\"半截\"}}"));
        assertEquals("存着的", UserInfo.getInstance().getAccountName());
        assertEquals("sig", UserInfo.getInstance().getUserSig());
    }

    @Test
    public void nobodySignedInOpensTheLoginAndItsCancelClosesTheApp() {
        SplashActivity splash = start(null, null);
        Intent login = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Cancelling the login screen finishes the splash screen, which closes the app.
        shadowOf(splash).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDeniedOrInterruptedPhonePermissionClosesWithAToast() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(splash.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());

        SplashActivity interrupted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Empty arrays model an interrupted permission request, which also finishes the screen.
        interrupted.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(interrupted.isFinishing());
    }

    @Test
    public void kickedOffWhileOfflineAsksAndSignsInAgain() {
        // With 20002 marked as signed in elsewhere, sign-in shows the kick-off dialog; its
        // positive button signs in again and goes home.
        ImServer.loginElsewhere("20002");
        SplashActivity splash = start("20002", "sig");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.kick_logout), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), next(splash));
    }

    @Test
    public void anotherChatErrorToastsAndOpensTheLogin() {
        // An empty signature makes the sign-in fail with an error other than a kick-off, giving
        // the error toast and a login screen started for a result.
        SplashActivity splash = start("20003", "");
        assertEquals(splash.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
