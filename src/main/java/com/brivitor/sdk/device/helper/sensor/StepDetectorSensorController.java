/*
 * Forwards the first value of each event it handles to the player's data source as a step
 * detection. Events are ignored while no player or data source is set, exceptions are caught and
 * printed, and init keeps no state.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class StepDetectorSensorController extends AbstractSensorController {
    public SWPlayer mPlayer;

    public final void setPlayer(SWPlayer player) {
        mPlayer = player;
    }

    @Override
    public final void handleSensorEvent(SensorEvent event) {
        try {
            if (mPlayer != null && mPlayer.getDataSource() != null) {
                LogUtil.d("sensor_control", "StepDetectorSensorController x:" + event.values[0]);
                mPlayer.getDataSource().sendInputStepDetector(event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void init() {
    }
}
