/*
 * Drives the city picker's province wheel with synthetic touch gestures. It checks which province
 * and first city the wheel settles on, both through the listener and through getCity_string.
 */
package com.jaldalia.leplus.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPickerTest {

    private CityPicker picker;
    private ScrollerNumberPicker provinceWheel;
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        picker = new CityPicker(RuntimeEnvironment.getApplication(), null);
        // Exactly 600 px wide, with the height left free so the wheels take their own; the layout
        // then gives them a non-zero size to touch.
        picker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        picker.layout(0, 0, picker.getMeasuredWidth(), picker.getMeasuredHeight());
        picker.setCity(new CityPickerListener() {
            @Override
            public void onCitySelected(String cityName, String cityExtra) {
                picked.add(cityName + "  " + cityExtra);
            }
        });
        // The first child is taken to be the province wheel.
        provinceWheel = (ScrollerNumberPicker) picker.getChildAt(0);
    }

    private void dragProvinceWheel(float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float y = provinceWheel.getHeight() / 2f;
        // All three events share one down time; the move goes halfway and the up event ends at the
        // full distance 100 ms after the press.
        provinceWheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        provinceWheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        provinceWheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Polls for up to 200 × 20 ms, about four seconds, and stops as soon as the listener
        // reports a pick.
        for (int i = 0; i < 200 && picked.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dragSelectsProvinceAndRefillsCities() throws InterruptedException {
        assertEquals("北京 北京", picker.getCity_string());

        // A negative dy drags upward by 4.3 rows toward later provinces; the wheel is expected to
        // come to rest on a whole row, 河北.
        dragProvinceWheel(-4.3f * provinceWheel.itemHeight);

        assertEquals("[河北  石家庄]", picked.toString());
        assertEquals("河北 石家庄", picker.getCity_string());
    }

    @Test
    public void dragPastFirstProvinceSettlesBackOnIt() throws InterruptedException {
        // Dragging 2.5 rows down from the first province overshoots the top, and the wheel must
        // settle back on it and report it.
        dragProvinceWheel(2.5f * provinceWheel.itemHeight);

        assertEquals("[北京  北京]", picked.toString());
    }
}
