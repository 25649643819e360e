/*
 * Base class for sensor forwarders. handleSensorChange throttles events and passes the ones it
 * keeps to the subclass's handleSensorEvent. The counts are keyed by sensor type, so sensors of
 * different types on one controller are throttled independently.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.util.SparseIntArray;

public abstract class AbstractSensorController implements SensorControl{
    public static final String TAG = "sensor_control";
    private final SparseIntArray eventCounts = new SparseIntArray();
    /**
     * Zero or a negative value lets every event through.
     */
    private int sendInterval = 1;
    private boolean enabled = true;

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setSendInterval(int interval) {
        this.sendInterval = interval;
    }

    @Override
    public boolean enable() {
        return this.enabled;
    }

    @Override
    public void handleSensorChange(SensorEvent event) {
        int type = event.sensor.getType();
        // A type with no entry reads as 0. With sendInterval 2 the count goes 0, 1, 2: the first
        // two events are only counted, and the third is forwarded and resets the count to 0.
        int eventCount = this.eventCounts.get(type);
        // only every (sendInterval + 1)-th event of a sensor type is forwarded
        if (eventCount < this.sendInterval) {
            this.eventCounts.put(type, eventCount + 1);
        } else {
            Sensor currentSensor = event.sensor;
            handleSensorEvent(event);
            eventCounts.put(type, 0);
        }
    }

    abstract void handleSensorEvent(SensorEvent event);
}
