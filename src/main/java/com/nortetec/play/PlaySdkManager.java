/*
 * Extends the base player manager with flags and helpers that the core SDK sets and reads:
 * keyboard and navigation state, instance type, the TCP switch, a boolean form of the
 * video-quality switch, access to the TCP route's view and a tracking report.
 */
package com.nortetec.play;

import android.content.Context;
import android.view.View;

import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.config.SdkConfig;

import org.json.JSONObject;

/**
 * The player manager the core SDK extends: {@link com.baidu.armvm.api.PlaySdkManager} with the
 * members the core SDK uses on top.
 */
public class PlaySdkManager extends com.baidu.armvm.api.PlaySdkManager {
    protected boolean remoteKeyboardActive;
    protected int navBarState;
    protected boolean evaData;
    protected int instanceType = -1;
    protected boolean autoTcp = true;

    public PlaySdkManager(Context context) {
        super(context);
    }

    public void setSWDataSourceListener(SWDataSourceListener listener) {
        super.setSWDataSourceListener(listener);
    }

    public void setAutoControlVideoQuality(boolean value) {
        // The base method takes an int, so true maps to 1 and false to 0.
        setAutoControlVideoQuality(value ? 1 : 0);
    }

    public void setEvaData(boolean value) { evaData = value; }

    public void setInstanceType(int type) { instanceType = type; }

    public void setAutoTcp(boolean value) { autoTcp = value; }

    public boolean isRemoteKeyboardActive() { return remoteKeyboardActive; }

    public void setRemoteKeyboardActive(boolean active) { remoteKeyboardActive = active; }

    /** The TCP route's view, once the TCP route has made it. */
    public MCISdkView getMCISdkView() {
        // Null on the WebRTC route or before a display exists, and also when the display's view is
        // some other type.
        if (display == null || isUseWebRtc()) {
            return null;
        }
        View view = display.getView(false);
        return view instanceof MCISdkView ? (MCISdkView) view : null;
    }

    public void hideLocalKeyboard() {
        MCISdkView view = getMCISdkView();
        if (view != null) {
            // Does nothing when there is no TCP view.
            view.setLocalInputActive(false);
        }
    }

    /** No network test runs beside the session, so there is none to remove. */
    public void removeNetTest() {}

    /** What the session did, for the play report. */
    public JSONObject getSdkTrackingData() {
        // Builds a new object on every call; if a put throws, the keys already put are still
        // returned.
        JSONObject o = new JSONObject();
        try {
            o.put("padCode", getPadCode());
            o.put("protocol", isUseWebRtc() ? "webrtc" : "tcp");
            // resolution and reconnectCount come from SdkConfig's static state, not from this
            // instance.
            o.put("resolution", SdkConfig.getResolution());
            o.put("reconnectCount", SdkConfig.getReconnectCount());
            o.put("instanceType", instanceType);
        } catch (Exception e) {
            // values are plain
        }
        return o;
    }
}
