/*
 * Turns accelerometer and magnetometer readings into compass angles for the player's data source.
 * init() must run first, because it allocates the arrays that handleSensorEvent writes into.
 * Magnetometer events only store their values. Each accelerometer event combines its values with
 * the stored magnetometer values into a rotation matrix and sends azimuth, pitch and roll in
 * degrees. The base class throttles the two sensor types separately.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class OrientationSensorController extends AbstractSensorController {
    public SWPlayer mPlayer;
    private float[] values;
    private float[] accelerometerValues;
    private float[] rotationMatrix;
    private float[] magneticValues;

    @Override
    public final void init() {
        this.values = new float[3];
        this.accelerometerValues = new float[3];
        this.rotationMatrix = new float[9];
        this.magneticValues = new float[3];
    }

    public final void setPlayer(SWPlayer mSWPlayer) {
        this.mPlayer = mSWPlayer;
    }

    @Override
    public final void handleSensorEvent(SensorEvent sensorEvent) {
        try {
            // Types 2 and 1 are the platform constants Sensor.TYPE_MAGNETIC_FIELD and
            // Sensor.TYPE_ACCELEROMETER.
            if (sensorEvent.sensor.getType() == 2) {
                // The event's array is kept by reference for the next accelerometer event.
                this.magneticValues = sensorEvent.values;
            }
            if (sensorEvent.sensor.getType() == 1) {
                this.accelerometerValues = sensorEvent.values;
                if (this.values.length >= 3) {
                    // Until a magnetometer event arrives, the zeroed array from init stands as the
                    // field reading; no inclination matrix is requested.
                    SensorManager.getRotationMatrix(this.rotationMatrix, null, this.accelerometerValues, this.magneticValues);
                    SensorManager.getOrientation(this.rotationMatrix, this.values);
                    // getOrientation gives the azimuth in radians between -π and π. Negative
                    // angles are shifted into 0–360, so -90° becomes 270°.
                    float degrees = (float)Math.toDegrees((double)this.values[0]);
                    if (degrees < 0.0f) {
                        degrees += 360.0f;
                    }
                    float fix_pitch = (float)Math.toDegrees((double)this.values[1]);
                    float fix_roll = (float)Math.toDegrees((double)this.values[2]);
                    if (this.mPlayer != null && this.mPlayer.getDataSource() != null) {
                        this.mPlayer.getDataSource().sendInputCompass(degrees, fix_pitch, fix_roll);
                    }
                    LogUtil.d(AbstractSensorController.TAG, "OrientationSensorController Azimuth：" + degrees + " Pitch：" + fix_pitch + " Roll：" + fix_roll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
