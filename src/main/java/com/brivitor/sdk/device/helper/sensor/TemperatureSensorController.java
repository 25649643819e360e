/*
 * Sends the first value of each event it handles to the player's data source as a temperature.
 * Events are skipped while no player or data source is set, exceptions are caught and printed, and
 * init resets nothing.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class TemperatureSensorController extends AbstractSensorController {

    public SWPlayer mPlayer;

    public final void setPlayer(SWPlayer player) {
        mPlayer = player;
    }

    @Override
    final void handleSensorEvent(SensorEvent event) {
        try {
            if (mPlayer != null && mPlayer.getDataSource() != null) {
                LogUtil.d("sensor_control", "TemperatureSensorController x:" + event.values[0]);
                mPlayer.getDataSource().sendInputTemperature(event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void init() {
    }
}
