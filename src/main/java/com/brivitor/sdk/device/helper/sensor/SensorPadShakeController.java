/*
 * Forwards accelerometer readings to the player's data source only when the device moves
 * noticeably between consecutive events. Each reading is truncated to ints and compared with the
 * previous one, and it is sent only when the change exceeds 1.4. init resets the previous reading
 * to zero.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.fenvitia.play.SWPlayer;

/**
 * @Description: 模拟平板的摇动属性
 */
public final class SensorPadShakeController extends AbstractSensorController {
    public SWPlayer mPlayer;
    private int mLastX;
    private int mLastY;
    private int lastZ;

    public final void setPlayer(SWPlayer player) {
        mPlayer = player;
    }

    @Override
    public final void handleSensorEvent(SensorEvent event) {
        if (mPlayer != null) {
            int x;
            int y;
            int z;
            int deltaX;
            int deltaY;
            int deltaZ;
            float[] values = event.values;
            try {
                if (mPlayer.getDataSource() != null && values.length >= 3) {
                    x = (int) values[0];
                    y = (int) values[1];
                    z = (int) values[2];

                    deltaX = Math.abs(mLastX - x);
                    deltaY = Math.abs(mLastY - y);
                    deltaZ = Math.abs(lastZ - z);

                    // The previous values are updated on every event, sent or not, so the
                    // threshold measures change since the last reading. Example: (0,0,9) then
                    // (2.5,1.9,9.3) truncates to (2,1,9), giving deltas 2,1,0 and sqrt(5)≈2.24 >
                    // 1.4, so it is sent; a following (2.9,1.2,9.8) gives deltas 0,0,0 and is not
                    // sent.
                    mLastX = x;
                    mLastY = y;
                    lastZ = z;

                    double deltan = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
                    if (deltan > 1.4) {
                        LogUtil.d("sensor_control", "SensorPadShakeController x = " + x + ",y = " + y + ",z = " + z);
                        if (mPlayer.getDataSource() != null) {
                            mPlayer.getDataSource().sendInputAccelerometer(x, y, z);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void init() {
        mLastX = 0;
        mLastY = 0;
        lastZ = 0;
    }

}
