/*
 * Turns accelerometer readings into a coarse screen rotation of 0, 90, 180 or 270 and notifies
 * registered callbacks when it changes. One shared instance from newInstance registers itself with
 * the sensor manager in start. Each sensor event computes a tilt angle and posts it to a
 * main-looper handler, which snaps it to a rotation and calls every callback only when that
 * rotation differs from the last one reported. stop unregisters the listener and drops queued
 * readings, so callbacks always run on the main thread.
 */
package com.brivitor.sdk.libcommon.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AccelerometerListener implements SensorEventListener {

    public static AccelerometerListener accelerometerListener;
    private SensorManager sensorManager;
    private Sensor sensor;
    private List<ScreenOrientationCallback> screenChangedCallbacks = new ArrayList<>();


    /**
     * Adding the same callback twice notifies it twice, and each removal drops only one
     * occurrence.
     */
    public void addScreenChangedCallBack(ScreenOrientationCallback callBack) {
        screenChangedCallbacks.add(callBack);
    }

    public void removeScreenChangedCallBack(ScreenOrientationCallback callBack) {
        if (screenChangedCallbacks.contains(callBack)) {
            screenChangedCallbacks.remove(callBack);
        }
    }

    /**
     * Creates the instance lazily on first call and returns that same object afterwards.
     */
    public static AccelerometerListener newInstance() {
        if (accelerometerListener == null) {
            accelerometerListener = new AccelerometerListener();
        }
        return accelerometerListener;
    }

    public void start(Context context) {
        if (context == null) {
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) (context
                    .getSystemService(Context.SENSOR_SERVICE));
        }
        if (sensorManager != null && sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null && sensorManager != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Resetting to 0 means a device already at rotation 0 triggers no callback after start,
        // while any other rotation is reported on its first matching reading.
        screenOrientation = 0;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (mHandler != null) {
            // Clearing the queue keeps readings posted before stop from reaching callbacks
            // afterwards.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    int targetOrientation = 0;
    private int screenOrientation;

    public final static int ORIENTATION_UNKNOWN = -1;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 888:
                    int orientation = msg.arg1;
                    LogUtil.d("accelerometer", "orientation:" + orientation);
                    // The bands are inverted: an angle near 90 yields 270 and one near 270 yields
                    // 90. Readings outside every band, including -1 and exact values such as 0 or
                    // 10, leave targetOrientation at the last band matched.
                    if (orientation > 80 && orientation < 100) {
                        targetOrientation = 270;
                    } else if (orientation > 170 && orientation < 190) {
                        targetOrientation = 180;
                    } else if (orientation > 260 && orientation < 280) {
                        targetOrientation = 90;
                    } else if (orientation > 350 && orientation < 360) {
                        LogUtil.d("accelerometer", "(orientation > 350 && orientation < 360):");
                        targetOrientation = 0;
                    } else if (orientation > 0 && orientation < 10) {
                        LogUtil.d("accelerometer", "(orientation > 0 && orientation < 10)");
                        targetOrientation = 0;
                    }
                    LogUtil.d("accelerometer", "mScreenOrientation:" + screenOrientation);
                    LogUtil.d("accelerometer", "ScreenOrientation:" + targetOrientation);
                    if (screenOrientation != targetOrientation) {
                        LogUtil.d("accelerometer", "ScreenOrientation:" + targetOrientation);
                        screenOrientation = targetOrientation;
                        // Callbacks must not add or remove callbacks here, because changing the
                        // ArrayList during this loop throws ConcurrentModificationException.
                        for (ScreenOrientationCallback callBack : screenChangedCallbacks) {
                            callBack.onOrientationChanged(screenOrientation);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        // sensor values
        final float x = -event.values[0];
        final float y = -event.values[1];
        final float z = -event.values[2];
        // An angle is computed only when the x-y component is at least half of z in magnitude, so
        // a device lying flat, with x and y at 0 and z at about 9.8, reports ORIENTATION_UNKNOWN.
        float mf = (x * x + y * y) * 4;
        float rz = z * z;
        int orientation = ORIENTATION_UNKNOWN;
        if (mf >= rz) {
            // 57.29578 converts radians to degrees. Raw values (9.8, 0, 0) give x = -9.8 and atan2
            // of 180, so orientation is -90, normalized to 270, which the handler maps to 90.
            int rotation = Math.round((float) Math.atan2(-y, x) * 57.29578f);
            orientation = 90 - rotation;

            // normalize to 0 - 359 degrees
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        } else {
            orientation = ORIENTATION_UNKNOWN;
        }
        if (mHandler != null) {
            // Message 888 carries the angle in arg1 and is handled on the main thread.
            mHandler.obtainMessage(888, orientation, 0).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface ScreenOrientationCallback {
        void onOrientationChanged(int screenOrientation);
    }
}
