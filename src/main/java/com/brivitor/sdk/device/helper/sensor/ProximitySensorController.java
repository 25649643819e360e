/*
 * Sends the first value of each proximity event to the player's data source, but only while a
 * player with a data source is set. Because handleSensorChange is overridden and never calls the
 * base version, neither the per-type counter nor setSendInterval has any effect on this
 * controller.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

public final class ProximitySensorController extends AbstractSensorController {
    public SWPlayer mPlayer;

    @Override
    public final void init() {
    }

    public final void setPlayer(SWPlayer mSWPlayer) {
        this.mPlayer = mSWPlayer;
    }

    // proximity events are forwarded without throttling
    @Override
    public final void handleSensorChange(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        handleSensorEvent(sensorEvent);
    }

    @Override
    final void handleSensorEvent(SensorEvent sensorEvent) {
        try {
            if (this.mPlayer != null && this.mPlayer.getDataSource() != null) {
                LogUtil.d(AbstractSensorController.TAG, "ProximitySensorController x:" + sensorEvent.values[0]);
                this.mPlayer.getDataSource().sendInputProximity(sensorEvent.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
