/*
 * Tests the shake game screen, which is opened for a business id after sign-up and is ready once
 * its tip shows a countdown. A round configured on the backend is played by feeding accelerometer
 * events to the screen's shake detector until the shake limit is reached, after which the ranking
 * is shown. Media playback is stubbed so each shake's sound player can be tracked and its release
 * checked. Other tests cover an empty ranking leaving the count label alone and a business with no
 * open round.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.ShakeRank;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShakeGameActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Before
    public void device() {
        // Every media source reports a duration of 100 and no preparation delay, so shake sounds
        // can be created and played without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static ShakeGameActivity open(String business) throws Exception {
        WalletFixture.signUp("摇摇");
        ShakeGameActivity a = Robolectric.buildActivity(ShakeGameActivity.class,
                new Intent().putExtra("bussinessId", business)).setup().get();
        // The tip mentions "倒计时" only once round information has loaded, so the screen is not used
        // before that.
        WalletFixture.await(() -> ((TextView) a.findViewById(R.id.tipText)).getText().toString().contains("倒计时"));
        return a;
    }

    static String text(ShakeGameActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoundCountsTheShakesAndEndsWithTheRank() throws Exception {
        // Configures an open 30-second round for business 2 only. Business 3, used below, gets no
        // round.
        Backend.dev("Shake", "{\"BusinessId\":\"2\",\"Seconds\":30}");
        ShakeGameActivity a = open("2");
        assertEquals("每晚22:00", text(a, R.id.timesText));
        SensorManager sensors = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // Robolectric provides no accelerometer by default, so one is added before the shake
        // button registers the detector.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        // The limit is lowered to 3 so three shakes end the round.
        a.shakeLimit = 3;
        final List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Collects the shadow of each media player the screen creates, in creation order.
        ShadowMediaPlayer.setCreateListener((player, sound) -> sounds.add(sound));

        a.findViewById(R.id.shakeButton).performClick();
        WalletFixture.await(() -> a.resultLayout.isShown());
        for (int i = 0; i < 3; i++) {
            // Each shake is a spike followed by rest. The vector (3, 4, 25) has magnitude sqrt(9 +
            // 16 + 625), about 25.5, well above gravity, and (0, 0, 9.8) is about 1 g at rest.
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3, 4, 25}).build());
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        }
        RecyclerView ranks = a.findViewById(R.id.rankList);
        WalletFixture.await(() -> ranks.getChildCount() > 0);
        assertTrue(a.rankLayout.isShown());
        // The screen reports three shakes, and the first ranking row records 3.
        assertEquals("3次!", text(a, R.id.rankTimesText));
        assertEquals("3", ((TextView) ranks.getChildAt(0).findViewById(R.id.record_num)).getText().toString());
        // Once the round ends, the detector is no longer registered for sensor events.
        assertFalse(shadow.hasListener(a.shakeDetector));
        // each shake's sound releases the one before, and leaving releases the last
        assertEquals(3, sounds.size());
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(1).getState());
        // The third sound is still alive until the screen is destroyed.
        a.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(2).getState());
    }

    @Test
    public void anEmptyRankingShowsNoCount() throws Exception {
        ShakeGameActivity a = open("3");
        String before = text(a, R.id.rankTimesText);
        // renderRanks is static and takes the activity. An empty list must leave the count label
        // as it was.
        ShakeGameActivity.renderRanks(a, new ArrayList<ShakeRank>());
        assertEquals(before, text(a, R.id.rankTimesText));
    }

    @Test
    public void noOpenRoundSaysTheGameHasNotStarted() throws Exception {
        ShakeGameActivity a = open("3");
        a.findViewById(R.id.shakeButton).performClick();
        WalletFixture.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("游戏未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(a.shakeLayout.isShown());
    }
}
