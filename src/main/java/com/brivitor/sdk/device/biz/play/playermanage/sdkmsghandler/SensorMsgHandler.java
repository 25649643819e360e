/*
 * Starts or stops the forwarding of one phone sensor whenever the cloud phone asks for it. There
 * is one controller per supported sensor type, created with the handler and given the player
 * through setPlayer. The shared SensorHelper singleton binds the listener and routes readings to
 * the controller registered for that type. The per-sensor setters all go through setState: state 1
 * with a controller registers the controller and binds the listener, and anything else unbinds it.
 * onDestroy releases every sensor before dropping the player.
 */
package com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler;

import android.hardware.Sensor;

import com.brivitor.sdk.device.biz.play.playermanage.PlayerManagePresenter;
import com.brivitor.sdk.device.helper.sensor.GravitySensorController;
import com.brivitor.sdk.device.helper.sensor.GyroscopeSensorController;
import com.brivitor.sdk.device.helper.sensor.LightSensorController;
import com.brivitor.sdk.device.helper.sensor.MagneticFieldSensorController;
import com.brivitor.sdk.device.helper.sensor.OrientationSensorController;
import com.brivitor.sdk.device.helper.sensor.PressureSensorController;
import com.brivitor.sdk.device.helper.sensor.ProximitySensorController;
import com.brivitor.sdk.device.helper.sensor.SensorControl;
import com.brivitor.sdk.device.helper.sensor.SensorHelper;
import com.brivitor.sdk.device.helper.sensor.SensorPadShakeController;
import com.brivitor.sdk.device.helper.sensor.TemperatureSensorController;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.fenvitia.play.SWPlayer;

/**
 * The cloud phone asks for a sensor (state 1) or lets it go (state 0): the phone's sensor is then
 * listened to and its readings are sent to the cloud phone, or the listening stops.
 */
public final class SensorMsgHandler extends BaseMsgHandler {
    /**
     * One controller per sensor type, held for the handler's whole life, so a later request reuses
     * the same object.
     */
    private final GravitySensorController gravity = new GravitySensorController();
    private final GyroscopeSensorController gyroscope = new GyroscopeSensorController();
    private final LightSensorController light = new LightSensorController();
    private final MagneticFieldSensorController magnetic = new MagneticFieldSensorController();
    private final OrientationSensorController orientation = new OrientationSensorController();
    private final PressureSensorController pressure = new PressureSensorController();
    private final ProximitySensorController proximity = new ProximitySensorController();
    private final TemperatureSensorController temperature = new TemperatureSensorController();
    private final SensorPadShakeController accelerometer = new SensorPadShakeController();

    public SensorMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        super(hostFragment, presenter);
    }

    @Override
    public void setPlayer(SWPlayer player) {
        // The controllers keep the player passed here; setState never passes it, so they only have
        // what the last setPlayer call gave them.
        super.setPlayer(player);
        gravity.setPlayer(player);
        gyroscope.setPLayer(player);
        light.setPlayer(player);
        magnetic.setPlayer(player);
        orientation.setPlayer(player);
        pressure.setPlayer(player);
        proximity.setPlayer(player);
        temperature.setPlayer(player);
        accelerometer.setPlayer(player);
    }

    /**
     * A sensor is started only when state is exactly 1 and a controller exists. Any other state,
     * or a null controller, only unbinds. For example, setGravityState(1) inits the gravity
     * controller, registers it under TYPE_GRAVITY and binds the listener, while setGravityState(0)
     * unbinds TYPE_GRAVITY.
     */
    private static void setState(int sensorType, int state, SensorControl control) {
        SensorHelper helper = SensorHelper.getInstance();
        if (state == 1 && control != null) {
            // The controller is initialised and registered before the listener is bound, so it is
            // already in place when binding happens.
            control.init();
            helper.addController(sensorType, control);
            helper.bindSensorListener(sensorType);
        } else {
            helper.unbindSensorListener(sensorType);
        }
    }

    public void setGravityState(int state) {
        setState(Sensor.TYPE_GRAVITY, state, gravity);
    }

    public void setGyroscopeState(int state) {
        setState(Sensor.TYPE_GYROSCOPE, state, gyroscope);
    }

    public void setLightState(int state) {
        setState(Sensor.TYPE_LIGHT, state, light);
    }

    public void setMagneticFieldState(int state) {
        setState(Sensor.TYPE_MAGNETIC_FIELD, state, magnetic);
    }

    public void setOrientationState(int state) {
        setState(Sensor.TYPE_ORIENTATION, state, orientation);
    }

    public void setPressureState(int state) {
        setState(Sensor.TYPE_PRESSURE, state, pressure);
    }

    public void setProximityState(int state) {
        setState(Sensor.TYPE_PROXIMITY, state, proximity);
    }

    public void setTemperatureState(int state) {
        setState(Sensor.TYPE_AMBIENT_TEMPERATURE, state, temperature);
    }

    public void setAccelerometerState(int state) {
        setState(Sensor.TYPE_ACCELEROMETER, state, accelerometer);
    }

    /** The phone sends no reading of these two; a request only ends the listening. */
    public void setRotationVectorState(int state) {
        setState(Sensor.TYPE_ROTATION_VECTOR, state, null);
    }

    public void setLinearAccelerationState(int state) {
        setState(Sensor.TYPE_LINEAR_ACCELERATION, state, null);
    }

    @Override
    public void onDestroy() {
        // Every sensor type is unbound, including ones that were never requested. This goes
        // through the same unbind path as a state-0 request.
        setGravityState(0);
        setGyroscopeState(0);
        setLightState(0);
        setMagneticFieldState(0);
        setOrientationState(0);
        setPressureState(0);
        setProximityState(0);
        setTemperatureState(0);
        setAccelerometerState(0);
        setRotationVectorState(0);
        setLinearAccelerationState(0);
        // super.onDestroy runs last and clears the player only after all listening has stopped.
        super.onDestroy();
    }
}
