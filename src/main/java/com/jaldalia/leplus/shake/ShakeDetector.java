/*
 * Reports shakes from the accelerometer. Once start registers for readings, each reading's
 * acceleration magnitude is compared with a fixed force, and the listener is told once each time
 * the magnitude rises to it. The detector re-arms only when the magnitude falls back below that
 * force, so one sustained shake fires once.
 */
package com.jaldalia.leplus.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeDetector implements SensorEventListener {


    /**
     * 震动值
     */
    private static final int SHAKE_THRESHOLD = 20;

    private final static int MIN_SHAKE_FORCE = 20;

    private SensorManager sensorManager;
    private Sensor sensor;

    private float lastX;
    private float lastY;
    private float lastZ;
    private Context context;
    private ShakeListener listener;
    private long lastShakeTime;
    private boolean ready = true;

    //摇晃的间隔时间
    private static final int SHAKE_INTERVAL = 3000;


    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {//得到加速度感应器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }


        if (sensor != null) {
            // sensorDelay is declared lower down, but its initializer runs at construction, so it
            // is already SENSOR_DELAY_GAME here.
            sensorManager.registerListener(this, sensor, sensorDelay);
        }
    }

    public void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }


    //精度发生变化后被调用
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private int sensorDelay = SensorManager.SENSOR_DELAY_GAME;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float dx = x - lastX;

        float dy = y - lastY;
        float dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The magnitude includes gravity, about 9.8 at rest, so reaching 20 needs roughly twice
        // that; readings of 9.8, 21, 23, 15, 22 fire at 21 and at 22.
        double delta = Math.sqrt(x * x + y * y + z * z);

        //delta当摇的力度越大的时候越大
        if (delta >= MIN_SHAKE_FORCE && ready) {
            ready = false;
            Log.e("shake", "摇动次数+1 ");
            // The listener must be set before start, since it is called here without a null check.
            listener.onShake();
        }
        if (delta < MIN_SHAKE_FORCE && !ready) {
            ready = true;
        }


    }
}
