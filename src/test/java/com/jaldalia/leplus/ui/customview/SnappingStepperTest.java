/*
 * Drives SnappingStepper through its minus and plus children (positions 0 and 2) from 1 down to
 * the minimum of 0 and back up. It records each listener call as value/delta/edit. The expected
 * list shows that a click at the minimum changes nothing and reports nothing.
 */
package com.jaldalia.leplus.ui.customview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.jaldalia.leplus.shake.ViewEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnappingStepperTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void stepsByOneAndStopsAtMinValue() {
        SnappingStepper stepper = new SnappingStepper(RuntimeEnvironment.getApplication());
        stepper.setMinValue(0);
        stepper.setValue(1);
        stepper.setOnValueChangeListener(new ViewEventListener() {
            @Override
            public void onViewEvent(View view, int value, int delta, boolean edit) {
                events.add(value + "/" + delta + "/" + edit);
            }
        });
        View minus = stepper.getChildAt(0);
        View plus = stepper.getChildAt(2);

        // From 1, the first minus gives 0 with delta -1. The second is already at the minimum, so
        // the event list holds only two entries.
        minus.performClick();
        minus.performClick();
        assertEquals(0, stepper.getValue());
        plus.performClick();

        assertEquals(1, stepper.getValue());
        assertEquals("[0/-1/false, 1/1/false]", events.toString());
    }
}
