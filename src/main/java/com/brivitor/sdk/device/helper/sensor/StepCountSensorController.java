/*
 * Passes the first value of each event it handles to the player's data source as a step count.
 * Events are ignored until a player with a data source is set, exceptions are caught and printed,
 * and init has nothing to reset.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class StepCountSensorController extends AbstractSensorController {
    public SWPlayer mPlayer;

    public final void setPlayer(SWPlayer player) {
        mPlayer = player;
    }

    @Override
    final void handleSensorEvent(SensorEvent event) {
        try {
            if (mPlayer != null && mPlayer.getDataSource() != null) {
                LogUtil.d("sensor_control", "StepCountSensorController x:" + event.values[0]);
                mPlayer.getDataSource().sendInputStepCount(event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void init() {
    }
}
