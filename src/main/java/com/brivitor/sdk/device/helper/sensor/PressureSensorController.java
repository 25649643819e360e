/*
 * Forwards the first value of each throttled pressure event to the player's data source through
 * sendInputPressure. Nothing is sent while there is no player or data source. Exceptions,
 * including one from an event without values, are printed and swallowed.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class PressureSensorController extends AbstractSensorController {
    public SWPlayer mPlayer;

    @Override
    public final void init() {
    }

    public final void setPlayer(SWPlayer mSWPlayer) {
        this.mPlayer = mSWPlayer;
    }

    @Override
    final void handleSensorEvent(SensorEvent sensorEvent) {
        try {
            if (this.mPlayer != null && this.mPlayer.getDataSource() != null) {
                LogUtil.d(AbstractSensorController.TAG, "PressureSensorController x:" + sensorEvent.values[0]);
                this.mPlayer.getDataSource().sendInputPressure(sensorEvent.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
