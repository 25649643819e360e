/*
 * Receives the player's event callbacks and forwards each one to a PlayerMsgManager: connection
 * changes, control hand-over, control time limits, sensor requests, latency readings and remote
 * clipboard text. Every forwarding callback first checks that playerMsgManager is set, so events
 * that arrive before it is wired in are dropped. The only exception is clipboard text, which needs
 * just the application. The only state kept here is pendingConnect, and it is set only by
 * onReconnecting.
 */
package com.brivitor.sdk.device.biz.play.playermanage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.Sensor;

import com.alibaba.fastjson.JSON;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler.SensorMsgHandler;
import com.fenvitia.play.SWDataSourceListener;

/** Events of the played cloud phone, handed to the play screen's message handlers. */
public class DataSourceCallback extends SWDataSourceListener {
    /** A reconnect is under way: the next connect result is not the first one. */
    public boolean pendingConnect;
    /**
     * Set from outside and null until then; every forwarding callback checks it before use.
     */
    public PlayerMsgManager playerMsgManager;

    @Override
    public void onConnected() {
        if (playerMsgManager != null) {
            // Always reports true; the reconnect case is told apart through pendingConnect, not
            // through this argument.
            playerMsgManager.connectionCallbackHandler.onConnected(true);
        }
    }

    @Override
    public void onDisconnected(int reason) {
        if (playerMsgManager != null) {
            playerMsgManager.connectionCallbackHandler.onDisConnected(reason);
        }
    }

    @Override
    public void onReconnecting(int serverId) {
        // Nothing in this class clears the flag again; it stays true after the first reconnect.
        pendingConnect = true;
    }

    /** The owner took control back (watch mode) or gave it. */
    @Override
    public void onControlAuthChangeNotify(int type) {
        if (playerMsgManager == null) {
            return;
        }
        // Only type 1 grants control; any other value removes it and also opens the watch-mode
        // dialog.
        playerMsgManager.setControl(type == 1);
        if (type != 1) {
            playerMsgManager.showWatchModeDialog();
        }
    }

    @Override
    public void onControlQueryAuthReq(int id) {
        if (playerMsgManager != null) {
            playerMsgManager.showForceControlDialog();
        }
    }

    @Override
    public void onControlTime(int seconds) {
        if (playerMsgManager != null) {
            // The player gives seconds and the manager takes milliseconds, so 30 becomes 30000.
            playerMsgManager.startControlTimeout(seconds * 1000);
        }
    }

    /** The cloud phone asks for (state 1) or releases (0) a sensor of this phone. */
    @Override
    public void onSensorInput(int sensorType, int state) {
        if (playerMsgManager == null) {
            return;
        }
        SensorMsgHandler handler = playerMsgManager.sensorMsgHandler;
        // The cases are Android's Sensor type constants; any other type is ignored.
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                handler.setAccelerometerState(state);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                handler.setMagneticFieldState(state);
                break;
            case Sensor.TYPE_ORIENTATION:
                handler.setOrientationState(state);
                break;
            case Sensor.TYPE_GYROSCOPE:
                handler.setGyroscopeState(state);
                break;
            case Sensor.TYPE_LIGHT:
                handler.setLightState(state);
                break;
            case Sensor.TYPE_PRESSURE:
                handler.setPressureState(state);
                break;
            case Sensor.TYPE_PROXIMITY:
                handler.setProximityState(state);
                break;
            case Sensor.TYPE_GRAVITY:
                handler.setGravityState(state);
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                handler.setLinearAccelerationState(state);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                handler.setRotationVectorState(state);
                break;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                handler.setTemperatureState(state);
                break;
            default:
                break;
        }
    }

    /** The player's play info ({"delay": ms}): the latency shown on the play screen and in its menu. */
    @Override
    public void onPlayInfo(String info) {
        // The contains check is a cheap filter before parsing, so info without "delay" is never
        // parsed. For {"delay":85} the host is given 85.
        if (playerMsgManager != null && info != null && info.contains("delay")) {
            playerMsgManager.mHostFragment.setNetworkSpeed(JSON.parseObject(info).getIntValue("delay"));
        }
    }

    /** Text copied in the cloud phone lands in this phone's clipboard. */
    @Override
    public void onCopyFromRemote(String text) {
        // The system service is taken from the application object rather than from the screen, so
        // this works even when playerMsgManager is not yet set.
        ClipboardManager cm = (ClipboardManager) SingletonHolder.application.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && text != null) {
            // "cloud_phone" is only the clip's label; the copied text is the clip's content.
            cm.setPrimaryClip(ClipData.newPlainText("cloud_phone", text));
        }
    }
}
