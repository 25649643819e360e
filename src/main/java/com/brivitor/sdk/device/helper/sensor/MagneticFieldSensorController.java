/*
 * Sends throttled magnetometer readings (x, y, z) to the player's data source through
 * sendInputMagnetometer. Events are skipped while there is no player or data source, or when fewer
 * than three values arrive. Exceptions are printed and swallowed, so one bad event does not stop
 * later ones.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class MagneticFieldSensorController extends AbstractSensorController {
    public SWPlayer mPlayer;

    public final void setPlayer(SWPlayer mSWPlayer) {
        this.mPlayer = mSWPlayer;
    }

    @Override
    public final void init() {
    }

    @Override
    final void handleSensorEvent(SensorEvent sensorEvent) {
        try {
            if (this.mPlayer != null && this.mPlayer.getDataSource() != null && sensorEvent.values.length >= 3) {
                LogUtil.d(AbstractSensorController.TAG, "MagneticFieldSensorController x:" + sensorEvent.values[0] + " y:" + sensorEvent.values[1] + " z:" + sensorEvent.values[2]);
                this.mPlayer.getDataSource().sendInputMagnetometer(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
