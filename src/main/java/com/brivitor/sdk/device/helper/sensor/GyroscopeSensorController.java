/*
 * Sends throttled gyroscope readings (x, y, z) to the player's data source through sendInputGyro.
 * Nothing is sent until setPLayer supplies a player with a non-null data source, and events with
 * fewer than three values are skipped. Any exception is printed and the event is dropped.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class GyroscopeSensorController extends AbstractSensorController {
    public SWPlayer mPlayer;

    @Override
    public final void init() {
    }

    public final void setPLayer(SWPlayer mSWPlayer) {
        this.mPlayer = mSWPlayer;
    }

    @Override
    final void handleSensorEvent(SensorEvent sensorEvent) {
        try {
            if (this.mPlayer != null && this.mPlayer.getDataSource() != null && sensorEvent.values.length >= 3) {
                LogUtil.d(AbstractSensorController.TAG, "GyroscopeSensorController x:" + sensorEvent.values[0] + " y:" + sensorEvent.values[1] + " z:" + sensorEvent.values[2]);
                this.mPlayer.getDataSource().sendInputGyro(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
