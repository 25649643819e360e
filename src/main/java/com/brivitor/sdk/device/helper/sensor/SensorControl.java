/*
 * Per-sensor contract: init, enable with a boolean result, and handleSensorChange for each
 * SensorEvent.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.hardware.SensorEvent;

/** Hands readings of one phone sensor on to the cloud phone. */
public interface SensorControl {

    void init();

    boolean enable();

    void handleSensorChange(SensorEvent event);
}
