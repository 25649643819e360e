/*
 * Passes the first value of each throttled light event to the player's data source. The number of
 * values is not checked, so an event with no values throws inside the try and is only printed.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class LightSensorController extends AbstractSensorController {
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
                LogUtil.d(AbstractSensorController.TAG, "LightSensorController x:" + sensorEvent.values[0]);
                this.mPlayer.getDataSource().sendInputLight(sensorEvent.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
