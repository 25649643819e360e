/*
 * Singleton hub that registers itself with the Android SensorManager, one sensor per type, and
 * fans each reading out to the SensorControl objects filed under that type. Callers pair a bind
 * call, which starts delivery for a type, with add calls that attach controllers. The two are
 * independent, so controllers can sit idle until their type is bound and are kept after an unbind.
 * sensorSparseArray records which types are registered and controllerSparseArray which controllers
 * receive them; destroy unregisters every type and empties both maps.
 */
package com.brivitor.sdk.device.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensorHelper implements SensorEventListener {
    private static final String SENSOR_HELPER_TAG = "sensor_helper";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile SensorHelper instance;
    /**
     * Obtained lazily by initSensorManager on the first bind or unbind; if the system service is
     * unavailable it stays null and binding does nothing.
     */
    private SensorManager sensorManager;
    /**
     * Maps a sensor type to the Sensor this listener is registered for. A key is present only
     * while registration is active, which lets repeated bind and unbind calls return early without
     * touching the manager.
     */
    public final Map<Integer, Sensor> sensorSparseArray = new HashMap<>();
    /**
     * Maps a sensor type to the controllers that receive its events; an entry, even an empty list,
     * can exist for a type that is not bound.
     */
    public final Map<Integer, List<SensorControl>> controllerSparseArray = new HashMap<>();


    private SensorHelper() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static SensorHelper getInstance() {
        if (instance == null) {
            synchronized (SensorHelper.class) {
                if (instance == null) {
                    instance = new SensorHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only one-value and three-axis readings are logged; events with other value counts are
        // still dispatched below.
        if (event.values.length == 1) {
            LogUtil.d("SensorHelper", "x=" + event.values[0]);
        } else if (event.values.length == 3) {
            LogUtil.d("SensorHelper", "x=" + event.values[0] + ",y=" + event.values[1] + ",z=" + event.values[2]);
        }
        // Dispatch is keyed by the reporting sensor's type, so only controllers added for that
        // type see the event.
        int type = event.sensor.getType();
        List<SensorControl> controllers = null;
        if (controllerSparseArray.containsKey(type)) {
            controllers = controllerSparseArray.get(type);
        }
        // With no controllers for this type the reading is dropped, although the sensor stays
        // registered.
        if (controllers == null || controllers.size() <= 0) {
            return;
        }
        LogUtil.d("SensorHelper", "controller size=" + controllers.size());
        for (SensorControl control :
                controllers) {
            // Null entries are skipped and enable() is checked on every event, so a controller can
            // be paused without being removed.
            if (control != null && control.enable()) {
                control.handleSensorChange(event);
            }
        }
    }

    /**
     * Accuracy changes are ignored; controllers only see readings.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public final void bindSensorAccelerometerListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启加速度感应器监听");
        bindSensorListener(Sensor.TYPE_ACCELEROMETER);
    }

    public final void addAccelerometerController(SensorControl... control) {
        addController(Sensor.TYPE_ACCELEROMETER, control);
    }

    public final void unbindSensorAccelerometerListener() {
        unbindSensorListener(Sensor.TYPE_ACCELEROMETER);
    }

    public final void bindSensorPressureListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启压力感应器监听");
        bindSensorListener(Sensor.TYPE_PRESSURE);
    }

    public final void addPressureController(SensorControl... control) {
        addController(Sensor.TYPE_PRESSURE, control);
    }

    public final void unbindSensorPressureListener() {
        unbindSensorListener(Sensor.TYPE_PRESSURE);
    }

    public final void bindSensorLightListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启光线感应器监听");
        bindSensorListener(Sensor.TYPE_LIGHT);
    }

    public final void addLightController(SensorControl... control) {
        addController(Sensor.TYPE_LIGHT, control);
    }

    public final void unbindSensorLightListener() {
        unbindSensorListener(Sensor.TYPE_LIGHT);
    }

    public final void bindSensorMagneticFieldListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启磁力计感应器监听");
        bindSensorListener(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public final void addMagneticFieldController(SensorControl... control) {
        addController(Sensor.TYPE_MAGNETIC_FIELD, control);
    }

    public final void unbindSensorMagneticFieldListener() {
        unbindSensorListener(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public final void bindSensorGravityListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启重力感应器监听");
        bindSensorListener(Sensor.TYPE_GRAVITY);
    }

    public final void addGravityController(SensorControl... control) {
        addController(Sensor.TYPE_GRAVITY, control);
    }

    public final void unbindSensorGravityListener() {
        unbindSensorListener(Sensor.TYPE_GRAVITY);
    }

    /**
     * TYPE_STEP_DETECTOR and TYPE_STEP_COUNTER exist from API 19 (KitKat). Below that, bind only
     * logs, while the matching add and unbind methods silently do nothing.
     */
    public final void bindSensorStepDetectorListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtil.d(SENSOR_HELPER_TAG, "开启步数检测器感应器监听");
            bindSensorListener(Sensor.TYPE_STEP_DETECTOR);
        } else {
            LogUtil.d(SENSOR_HELPER_TAG, "系统不支持步数检测器感应器监听");
        }
    }

    public final void addStepDetectorController(SensorControl... control) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            addController(Sensor.TYPE_STEP_DETECTOR, control);
        }
    }

    public final void unbindSensorStepDetectorListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            unbindSensorListener(Sensor.TYPE_STEP_DETECTOR);
        }
    }

    public final void bindSensorStepCounterListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtil.d(SENSOR_HELPER_TAG, "开启计步器感应器监听");
            bindSensorListener(Sensor.TYPE_STEP_COUNTER);
        } else {
            LogUtil.d(SENSOR_HELPER_TAG, "系统不支持计步器感应器监听");
        }
    }

    public final void addStepCounterController(SensorControl... control) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            addController(Sensor.TYPE_STEP_COUNTER, control);
        }
    }

    public final void unbindSensorStepCounterListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            unbindSensorListener(Sensor.TYPE_STEP_COUNTER);
        }
    }

    public final void bindSensorGyroscopeListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启陀螺仪感应器监听");
        bindSensorListener(Sensor.TYPE_GYROSCOPE);
    }

    public final void addGyroscopeController(SensorControl... control) {
        addController(Sensor.TYPE_GYROSCOPE, control);
    }

    public final void unbindSensorGyroscopeListener() {
        unbindSensorListener(Sensor.TYPE_GYROSCOPE);
    }

    public final void bindSensorProximityListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启测距仪感应器监听");
        bindSensorListener(Sensor.TYPE_PROXIMITY);
    }

    public final void addProximityController(SensorControl... control) {
        addController(Sensor.TYPE_PROXIMITY, control);
    }

    public final void unbindSensorProximityListener() {
        unbindSensorListener(Sensor.TYPE_PROXIMITY);
    }

    public final void bindSensorTemperatureListener() {
        LogUtil.d(SENSOR_HELPER_TAG, "开启温度计感应器监听");
        bindSensorListener(Sensor.TYPE_AMBIENT_TEMPERATURE);
    }

    /**
     * Unlike the other add methods this takes exactly one controller, which is passed on as a
     * one-element array.
     */
    public final void addTemperatureController(SensorControl control) {
        addController(Sensor.TYPE_AMBIENT_TEMPERATURE, control);
    }

    public final void unbindSensorTemperatureListener() {
        unbindSensorListener(Sensor.TYPE_AMBIENT_TEMPERATURE);
    }

    /**
     * Registers for the device's default sensor of the given type at SENSOR_DELAY_NORMAL. A type
     * already in sensorSparseArray returns at once, so repeated binds never register twice. A type
     * the device lacks is logged and not recorded, so a later call tries again.
     */
    public void bindSensorListener(int sensortype) {
        // Locks on the class, the same monitor used by unbind and destroy, so the containment
        // check and the map update happen as one step.
        synchronized (SensorHelper.class) {
            if (sensorSparseArray.containsKey(sensortype)) {
                return;
            }
            initSensorManager();
            Sensor sensor;
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(sensortype);
                if (sensor != null) {
                    sensorSparseArray.put(sensortype, sensor);
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    LogUtil.d(SENSOR_HELPER_TAG, "不支持传感器类型：" + sensortype);
                }
            }
        }
    }

    /**
     * Unregisters this listener from the stored sensor and forgets the type; types never bound
     * return early. Controllers filed under the type are kept, so binding again resumes delivery
     * to them.
     */
    public void unbindSensorListener(int sensortype) {
        synchronized (SensorHelper.class) {
            if (!sensorSparseArray.containsKey(sensortype)) {
                return;
            }
            Sensor sensor = sensorSparseArray.get(sensortype);
            if (sensor == null) {
                return;
            }
            initSensorManager();
            if (sensorManager != null) {
                sensorManager.unregisterListener(this, sensor);
            }
            sensorSparseArray.remove(sensortype);
        }
    }

    /**
     * Attaches controllers to a type and calls init() only on those not already attached. Example:
     * with [A] stored and input (A, B, B), the set is {A, B}, only B is new, B.init() runs and the
     * list becomes [A, B]. The list is created even when no controllers are given.
     */
    public synchronized void addController(int sensorType, SensorControl... control) {
        List<SensorControl> controller = null;
        if (controllerSparseArray.containsKey(sensorType)) {
            controller = controllerSparseArray.get(sensorType);
        }
        if (controller == null) {
            controller = new ArrayList<>();
            controllerSparseArray.put(sensorType, controller);
        }
        if (control == null || control.length == 0) {
            return;
        }
        List<SensorControl> inputList = Arrays.asList(control);
        List<SensorControl> needAddController = filterNewControllers(controller, inputList);
        for (SensorControl temp :
                needAddController) {
            // init() runs before the controllers join the list, so none is reachable from
            // onSensorChanged until it has been reset.
            temp.init();
        }
        controller.addAll(needAddController);
    }

    /**
     * Returns the input controllers not already in oldControllers, compared with equals. The
     * HashSet drops duplicates within the input, so the result follows set iteration order, not
     * argument order.
     */
    private static List<SensorControl> filterNewControllers(List<SensorControl> oldControllers, List<SensorControl> inputControllers) {
        Set<SensorControl> newControllerSet = new HashSet<>(inputControllers);
        if (oldControllers == null || oldControllers.size() == 0) {
            return new ArrayList<>(newControllerSet);
        }
        List<SensorControl> temps = new ArrayList<>();
        for (SensorControl sensorControl :
                newControllerSet) {
            if (!oldControllers.contains(sensorControl)) {
                temps.add(sensorControl);
            }
        }
        return temps;
    }

    /**
     * Fetches the service from SingletonHolder.application, which has to be set before the first
     * bind or unbind.
     */
    private void initSensorManager() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) SingletonHolder.application.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /**
     * Unregisters every bound type and drops all controllers, so after destroy both the binds and
     * the controllers must be set up again.
     */
    public final void destroy() {
        synchronized (SensorHelper.class) {
            LogUtil.d("SensorHelper", "destroy");
            Set<Integer> temps = sensorSparseArray.keySet();
            // The keys are copied first because unbindSensorListener removes entries from
            // sensorSparseArray, and removing while iterating the live key set would throw
            // ConcurrentModificationException. Re-entering the class lock inside unbind is allowed
            // because Java monitors are reentrant.
            List<Integer> ts = new ArrayList<>(temps);
            for (int sensorType :
                    ts) {
                unbindSensorListener(sensorType);
            }
            sensorSparseArray.clear();
            controllerSparseArray.clear();
        }
    }

}
