/*
 * Covers the settings screen for a freshly signed-up user who is also logged in to the Tencent IM
 * SDK through ImLoginHelper. The screen reads and changes the friend-request policy there, and
 * logout clears that IM session. Tests check that the policy picker changes the setting and that a
 * new screen instance shows the change. They also check that the cache is measured and cleared
 * after confirmation, that rows start their screens, that a version check reports up-to-date or
 * downloads and launches an installer, and that logout wipes the cached account.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.presentation.business.ImLoginHelper;
import com.jaldalia.leplus.ui.AboutActivity;
import com.jaldalia.leplus.ui.BlackListActivity;
import com.jaldalia.leplus.ui.SplashActivity;
import com.jaldalia.leplus.ui.customview.LineControllerView;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    /**
     * A callback that ignores both outcomes, because no test here checks the IM login result.
     */
    private static final TIMCallBack NONE = new TIMCallBack() {
        public void onError(int code, String desc) {
        }

        public void onSuccess() {
        }
    };
    private SetActivity activity;

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        WalletFixture.signUp("设置者");
        // The IM login happens before the activity is built so the screen finds a logged-in IM
        // user when it loads the policy.
        ImLoginHelper.login(UserInfo.getInstance().getId(), "sig", NONE);
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFriendRequestPolicyIsShownAndChanged() {
        assertEquals("设置者", text(R.id.nicknameText));
        LineControllerView policy = activity.findViewById(R.id.friendAllowType);
        assertEquals(activity.getString(R.string.allow_any), policy.getContent());
        policy.performClick();
        // Pending fragment transactions are run first so the "listPicker" dialog fragment is
        // attached before it is looked up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("listPicker")).getDialog();
        ListView list = picker.getListView();
        int deny = 0;
        while (!activity.getString(R.string.deny_any).equals(list.getAdapter().getItem(deny))) deny++;
        list.performItemClick(null, deny, deny);
        assertEquals(activity.getString(R.string.deny_any), policy.getContent());
        // A second instance reads the policy afresh, proving the change was stored and not just
        // shown on the first screen.
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(activity.getString(R.string.deny_any), ((LineControllerView) again.findViewById(R.id.friendAllowType)).getContent());
    }

    @Test
    public void theCacheIsMeasuredAndCleared() throws Exception {
        File cached = new File(activity.getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writing 3000 bytes gives a size that cannot show as 0KB.
            out.write(new byte[3000]);
        }
        // The screen is rebuilt because the first instance measured the cache before the file
        // existed.
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertFalse(text(R.id.cacheSizeView).equals("0KB"));
        // The version label shows the app's version name, which reads 1.0 in the test build.
        assertEquals("1.0", text(R.id.appVersionTextView));
        activity.findViewById(R.id.clearCache_view).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否清空缓存?", ((TextView) ask.findViewById(R.id.deleteTipText)).getText().toString());
        ask.findViewById(R.id.logoutYesBtn).performClick();
        // Confirming must reset the label, delete the file and close the dialog.
        assertEquals("0KB", text(R.id.cacheSizeView));
        assertFalse(cached.exists());
        assertFalse(ask.isShowing());
    }

    @Test
    public void rowsOpenTheirScreens() {
        int[] rows = {R.id.changePwdView, R.id.blacklist, R.id.softAbout};
        // The rows and screens arrays are parallel, so index i pairs each row with the screen it
        // must start. getNextStartedActivity consumes each intent, so every iteration sees only
        // its own start.
        Class<?>[] screens = {ChangePwdActivity.class, BlackListActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aNewVersionIsDownloadedAndInstalled() throws Exception {
        activity.findViewById(R.id.updateCheckView).performClick();
        // The version check answers asynchronously, so the test waits until a dialog with a
        // message view exists.
        WalletFixture.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.messageTv) != null);
        assertEquals("已经是新版本了", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)).getText().toString());
        WalletFixture.assertSentOverTls("Setting/CheckVersion");

        // Mounted storage gives the download somewhere to write the package.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The backend now offers version 2, newer than the release that just reported up to date.
        // The finally block puts version 1 back so later checks again report no update.
        Backend.dev("Release", "{\"Version\":2,\"Content\":\"修复了问题\"}");
        try {
            activity.findViewById(R.id.updateCheckView).performClick();
            WalletFixture.await(() -> "修复了问题".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)).getText().toString()));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            WalletFixture.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            Backend.dev("Release", "{\"Version\":1}");
        }
        // The installer intent must view the downloaded file with the Android package MIME type,
        // and the file must be non-empty.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void loggingOutWipesTheAccountAndStartsOver() {
        // The user is written to the cache first so that the missing Id afterwards shows logout
        // removed it.
        UserInfo.getInstance().writeToCache(activity);
        activity.findViewById(R.id.logoutView).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(TIMManager.getInstance().getLoginUser());
        assertNull(activity.getSharedPreferences("user_info", 0).getString("Id", null));
    }
}
