/*
 * Turns accelerometer readings into one of four screen directions and tells registered callbacks
 * only when that direction changes. start registers with SensorManager and resets the remembered
 * direction, onSensorChanged maps each reading through directionOf, and stop unregisters. Readings
 * taken flat or between two directions are ignored, so the last direction stays in force.
 */
package com.baidu.bcpoem.libcommon.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's direction from the accelerometer (0, 90, 180 or 270 degrees), told to the
 * registered callbacks when it changes. One shared instance (main thread).
 */
public class AccelerometerListener implements SensorEventListener {
    /**
     * Created lazily in newInstance without any locking.
     */
    private static AccelerometerListener instance;
    private final List<ScreenChangedCallBack> callBacks = new ArrayList<>();
    private SensorManager sensorManager;
    /**
     * The last reported direction; it starts at 0 and start resets it to 0, so a first reading of
     * 0 is not reported.
     */
    private int direction;

    public static AccelerometerListener newInstance() {
        if (instance == null) {
            instance = new AccelerometerListener();
        }
        return instance;
    }

    public void addScreenChangedCallBack(ScreenChangedCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) callBacks.add(callBack);
    }

    public void removeScreenChangedCallBack(ScreenChangedCallBack callBack) {
        callBacks.remove(callBack);
    }

    public void start(Context context) {
        if (context == null) return;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        direction = 0;
    }

    public void stop() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    /** Direction of a reading, or -1 while the phone lies flat or between two directions. */
    static int directionOf(float x, float y, float z) {
        // A reading counts as flat when the sideways part of gravity is under half its z part
        // (4(x²+y²) < z²), that is, tilted less than about 27 degrees from lying flat.
        if ((x * x + y * y) * 4 < z * z) return -1;
        // The angle of gravity in the screen plane, turned so upright portrait is 0; the next line
        // folds it into 0..359, so -90 becomes 270.
        int angle = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        angle = ((angle % 360) + 360) % 360;
        // Each direction has only a 20-degree window with strict bounds; angles in between give -1
        // and keep the previous direction.
        if (angle > 350 || angle < 10) return 0;
        if (angle > 80 && angle < 100) return 270;
        if (angle > 170 && angle < 190) return 180;
        if (angle > 260 && angle < 280) return 90;
        return -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The values are negated first. Upright, values (0, 9.8, 0) arrive as (0, -9.8, 0):
        // atan2(9.8, 0) = 90, angle 0, direction 0. Values (9.8, 0, 0) give atan2(0, -9.8) = 180,
        // angle 270, direction 90.
        int d = directionOf(-event.values[0], -event.values[1], -event.values[2]);
        if (d >= 0 && d != direction) {
            direction = d;
            // Iterating a copy lets a callback add or remove callbacks during the loop without a
            // ConcurrentModificationException.
            for (ScreenChangedCallBack callBack : new ArrayList<>(callBacks)) {
                callBack.directionChangedCallBack(d);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface ScreenChangedCallBack {
        void directionChangedCallBack(int direction);
    }
}
