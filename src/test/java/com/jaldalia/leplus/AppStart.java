/*
 * Works as a small hand-driven activity manager. task is the back stack and top() its newest live
 * screen. step() reads that screen's recorded requests and then grants permissions, builds the
 * next activity, pops a finishing one and hands back its result, or drives the guide. Every move
 * is followed by settle(), and save() draws each new screen to a numbered PNG.
 */
package com.jaldalia.leplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.ui.activity.GuidActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.Backend;

/**
 * The start (README "Start"): runs the back-end stand-in and the app from its launcher as Android would, starting
 * each screen the app asks for, until a screen waits for the user, and saves each screen to target/screens/.
 * Its name keeps it out of the test run: mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Relative to the working directory, and emptied at the start of each run.
     */
    private final File screens = new File("target/screens");
    /**
     * Screens in start order; a popped screen is removed, and destroyed ones are skipped by top().
     */
    private final List<Activity> task = new ArrayList<>();
    /** Screens started for a result: the screen that asked, and the intent that started them. */
    private final Map<Activity, ShadowActivity.IntentForResult> forResult = new HashMap<>();
    /**
     * Maps each screen started for a result to the screen that started it; it is filled together
     * with forResult.
     */
    private final Map<Activity, Activity> caller = new HashMap<>();
    /**
     * Counter behind the two-digit prefix of each screenshot name.
     */
    private int shots;

    @BeforeClass
    public static void device() {
        // Fresco's native loader, as the device provides it
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[start] launcher " + launcher.getComponent().getClassName());
        // Request code -1 marks a plain start, so open records no caller for the launcher screen.
        open(new ShadowActivity.IntentForResult(launcher, -1, null), null);
        // step() makes one move per call and returns false once no rule applies, which ends the
        // run.
        while (step()) {
            settle();
        }
        Activity top = top();
        System.out.println("[start] " + (top == null ? "the app has ended" : top.getClass().getSimpleName() + " waits for the user")
                + "; screenshots in " + screens.getAbsolutePath());
    }

    /** One move of the system; false when the screen on top waits for the user. */
    private boolean step() throws Exception {
        Activity top = top();
        if (top == null) {
            return false;
        }
        // Both are needed: the prompt shows up as a started intent, while the permissions and
        // request code come from the last permission request.
        ShadowActivity.PermissionsRequest ask = shadowOf(top).getLastRequestedPermission();
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction()) && ask != null) {
            // the user allows what the permission prompt asks
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
            int[] granted = new int[ask.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            System.out.println("[start] permission allowed: " + Arrays.toString(ask.requestedPermissions));
            // Calls the screen's callback directly with every entry granted.
            top.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
            return true;
        }
        // Intents without a component are not opened, so such a screen ends the loop unless
        // another rule applies.
        if (next != null && next.intent.getComponent() != null) {
            open(next, top);
            return true;
        }
        if (top.isFinishing()) {
            task.remove(top);
            ShadowActivity.IntentForResult started = forResult.remove(top);
            Activity asked = caller.remove(top);
            // The result goes back only if the screen was started for one and its caller is still
            // alive, with the code and data it set before finishing.
            if (started != null && asked != null && !asked.isFinishing()) {
                shadowOf(asked).receiveResult(started.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
            return true;
        }
        if (top instanceof GuidActivity) {
            // the first-run guide: page through it and press its button, as a new user does
            ViewPager pager = (ViewPager) top.findViewById(R.id.vp_splash_screen);
            // open already saved page 1, so paging starts at index 1 and names the files page2,
            // page3 and so on.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                settle();
                save(top, "page" + (page + 1));
            }
            top.findViewById(R.id.button_launch).performClick();
            return true;
        }
        return false;
    }

    private void open(ShadowActivity.IntentForResult next, Activity from) throws Exception {
        Class<?> screen = Class.forName(next.intent.getComponent().getClassName());
        System.out.println("[start] starting " + screen.getSimpleName());
        // setup() takes the screen through create, start and resume and makes it visible, so it is
        // laid out before it is saved.
        Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), next.intent).setup().get();
        task.add(activity);
        // Only a non-negative request code from an existing screen counts as a start for result.
        if (next.requestCode >= 0 && from != null) {
            forResult.put(activity, next);
            caller.put(activity, from);
        }
        settle();
        save(activity, null);
    }

    private Activity top() {
        // Walks from the newest end, so a finishing but not yet destroyed screen still counts as
        // top and step can pop it.
        for (int i = task.size() - 1; i >= 0; i--) {
            if (!task.get(i).isDestroyed()) {
                return task.get(i);
            }
        }
        return null;
    }

    /** Lets a second go by: the main thread runs what is posted to it, replies from the back end included. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 20 ms on both the looper clock and the real clock, so work from other
        // threads, such as network replies, has time to arrive.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private void save(Activity activity, String part) throws Exception {
        if (activity.isFinishing()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; the qualifiers give a 360x640 dp window at hdpi,
        // 540x960 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, the third shot, the guide's second page, is 03-GuidActivity-page2.png.
        File file = new File(screens, String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), part == null ? "" : "-" + part));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + file.getPath());
    }
}
