/*
 * Builds two equal-width ScrollerNumberPicker wheels in code and fills them from the raw city
 * file, read once in the constructor. provinces keeps file order, and cities maps each province to
 * its city list. When the province wheel settles, the city wheel gets that province's cities.
 * Whenever either wheel settles, the current pair goes to the listener set by setCity.
 */
package com.jaldalia.leplus.city;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jaldalia.leplus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Province and city wheels side by side, from res/raw/city.txt (one province a line, followed by
 * its cities, separated by spaces). Turning the province wheel refills the city wheel; every
 * settled turn reports the pair to the CityPickerListener.
 */
public class CityPicker extends LinearLayout {

    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;
    private List<String> provinces = new ArrayList<String>();
    private Map<String, List<String>> cities = new HashMap<String, List<String>>();
    private CityPickerListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readCities();
        provincePicker = new ScrollerNumberPicker(context, null);
        cityPicker = new ScrollerNumberPicker(context, null);
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        provincePicker.setData(provinces);
        // Starts the city wheel on the first province's cities, so the file needs at least one
        // line with a province and a city.
        cityPicker.setData(cities.get(provinces.get(0)));
        provincePicker.setOnSelectListener(new WheelListener(true));
        cityPicker.setOnSelectListener(new WheelListener(false));
    }

    private void readCities() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.city)));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trims, then splits on runs of spaces; e.g. "广东 深圳  广州" gives [广东, 深圳, 广州], so 广东
                // maps to [深圳, 广州]. A line holding only a province name has no cities and is
                // skipped.
                String[] names = line.trim().split(" +");
                if (names.length > 1) {
                    provinces.add(names[0]);
                    // A province listed twice appears twice in provinces, and the later line's
                    // cities replace the earlier ones in the map.
                    cities.put(names[0], Arrays.asList(names).subList(1, names.length));
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The centred province and city, e.g. "广东 深圳".
     */
    public String getCity_string() {
        // Joins the two wheels' selected texts with a single space.
        return provincePicker.getSelectedText() + " " + cityPicker.getSelectedText();
    }

    public void setCity(CityPickerListener listener) {
        this.listener = listener;
    }

    /**
     * ScrollTask reports from its own thread, so the work is posted to the main thread.
     */
    private class WheelListener implements PickerListener, Runnable {
        private final boolean province;
        private String text;

        WheelListener(boolean province) {
            this.province = province;
        }

        @Override
        public void onItemSelected(int value, String text) {
            // The text waits in a field for run; if two selections arrive before run, run sees
            // only the later one.
            this.text = text;
            handler.post(this);
        }

        @Override
        public void onItemChanged(int value, String text) {
        }

        @Override
        public void run() {
            if (province) {
                // The city wheel is refilled before reporting, so the pair sent below already has
                // a city from the new province.
                cityPicker.setData(cities.get(text));
            }
            if (listener != null) {
                listener.onCitySelected(provincePicker.getSelectedText(), cityPicker.getSelectedText());
            }
        }
    }
}
