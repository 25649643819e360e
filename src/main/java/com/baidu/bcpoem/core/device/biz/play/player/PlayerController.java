/*
 * The screen's creation starts initPlayer and then connect, both through the host. initPlayer asks
 * for the lines, clamps the line index, splits the chosen address, creates the SDK manager and the
 * SdkView when they are missing, builds the parameter map with a JSON deviceInfo, calls init and
 * reports whether it succeeded. connect plays only after a successful init. stopPlay clears the
 * state and drops the manager, so the next initPlayer creates a new one. Events moves SDK
 * callbacks onto the host handler, where they update PlayState and the screen.
 */
package com.baidu.bcpoem.core.device.biz.play.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.content.Context;

import com.baidu.armvm.api.SdkView;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.core.device.biz.play.PlayBizPresenter;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.nortetec.coresdk.CoreSdkCallback;

import java.util.HashMap;

/**
 * The player of the play screen: it is set up on the current line of the pad's control
 * information, connects, forwards the player's events to the screen, and is stopped (released
 * when the screen closes).
 */
public class PlayerController extends PlayBizPresenter {
    /** The player's level for each stored quality (0 hd, 1 normal, 2 fast, 3 extra fast, 4 auto). */
    public static final int[] VIDEO_LEVELS = {1, 2, 3, 4, 0};
    /** The stream asked for at start, by the same stored quality: bitrate (kbit/s) and frames a second. */
    static final int[] START_BITRATE = {4000, 2500, 1500, 800, 2500};
    /**
     * The bitrate and fps tables run parallel to VIDEO_LEVELS: stored quality 3 gives level 4, 800
     * kbit/s and 20 fps, and quality 4 (auto) gives level 0, 2500 kbit/s and 30 fps.
     */
    static final int[] START_FPS = {30, 30, 25, 20, 30};
    public PlayMCISdkManagerV2 sdkManager;
    public final PlayState playState = new PlayState();
    /**
     * Read by connect and onMountSuccess; connect does nothing until this is true.
     */
    public boolean initSuccess;
    /**
     * True only when play() returned 0. stopPlay clears it, and onMountSuccess connects only while
     * it is false.
     */
    public boolean startFlag;
    /**
     * Created once and kept across stopPlay, so a restart renders into the same view.
     */
    private SdkView sdkView;

    /** The screen is up: the player starts on the pad's current line. */
    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Goes through the host rather than calling initPlayer directly, so the screen can take
        // part in the start sequence.
        host().initPlayer(-1);
        if (initSuccess) {
            host().connect();
        }
    }

    /** status: the player's state when asked (-1 on a restart). */
    public void initPlayer(int status) {
        if (!alive()) {
            return;
        }
        // The line list is rebuilt on every init from the current control information, using the
        // stored index.
        String[] lines = host().initLineSwitch(status, playState.nodeState.nodeIndex);
        // With no lines, the host reports a failure and nothing else happens: no manager is
        // created and the monitor is not started.
        if (lines == null || lines.length == 0) {
            host().onInitLinesFailed("线路信息为空，连接失败！");
            return;
        }
        // With 2 lines, index 4 becomes 1. It is written back so that PlayState and
        // SwitchLinePresenter agree on the line in use.
        int index = Math.max(0, Math.min(playState.nodeState.nodeIndex, lines.length - 1));
        playState.nodeState.nodeIndex = index;
        String line = lines[index];
        // The last colon splits the address: an entry ending in ':9000' gives port 9000 and the
        // text before the colon as the ip. With no colon, or a colon at position 0, the whole
        // string becomes the ip and the port is 0.
        int colon = line.lastIndexOf(':');
        Activity activity = host().getActivity();
        // An existing manager is reused; after stopPlay it is null, so a new one is built here.
        if (sdkManager == null) {
            sdkManager = new PlayMCISdkManagerV2(activity);
        }
        if (sdkView == null) {
            sdkView = new SdkView(activity);
            // Added at index 0 so the video lies beneath the container's other children, such as
            // the float button.
            host().mPlayContainer.addView(sdkView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ControlBean control = data().mControlBean;
        HashMap<String, Object> params = new HashMap<>();
        // Each init gets a new Events object, so the callbacks are bound to this presenter.
        params.put("sdkCallback", new Events());
        // the connect information of the pad (a JSON object, as the player reads it): the line's
        // control address and the video level of each stored quality
        com.alibaba.fastjson.JSONObject connect = new com.alibaba.fastjson.JSONObject();
        connect.put("padCode", data().mPadCode);
        // The control bean's session id wins when it has one; otherwise the data holder's session
        // id is used.
        connect.put("sessionId", control != null && control.getSessionId() != null ? control.getSessionId() : data().sessionId);
        connect.put("userId", data().userId);
        connect.put("controlTactics", "tcp");
        connect.put("webRtcControlIp", colon > 0 ? line.substring(0, colon) : line);
        // parseInt throws NumberFormatException for a port that is not a number, and the exception
        // leaves initPlayer.
        connect.put("webRtcControlPort", colon > 0 ? Integer.parseInt(line.substring(colon + 1)) : 0);
        com.alibaba.fastjson.JSONArray levels = new com.alibaba.fastjson.JSONArray();
        // One entry for each stored quality, all at full screen size; for example q=0 gives level
        // 1, 4000 kbit/s and 30 fps.
        for (int q = 0; q < VIDEO_LEVELS.length; q++) {
            levels.add(new com.alibaba.fastjson.JSONObject().fluentPut("resolutionLevel", VIDEO_LEVELS[q])
                    .fluentPut("width", DisplayUtil.getScreenWidth(activity)).fluentPut("height", DisplayUtil.getScreenHeight(activity))
                    .fluentPut("bitrate", START_BITRATE[q]).fluentPut("maxFps", START_FPS[q]));
        }
        connect.put("videoLevels", levels);
        // The player receives deviceInfo as a JSON string, not as an object.
        params.put("deviceInfo", connect.toJSONString());
        params.put("uuid", String.valueOf(data().userId));
        params.put("sdkView", sdkView);
        params.put("padCode", data().mPadCode);
        params.put("userId", String.valueOf(data().userId));
        params.put("token", data().sessionId);
        params.put("width", DisplayUtil.getScreenWidth(activity));
        params.put("height", DisplayUtil.getScreenHeight(activity));
        // The stored quality is clamped to 0..4: 7 gives 4 (2500 kbit/s, 30 fps) and -1 gives 0
        // (4000 kbit/s, 30 fps).
        int quality = Math.max(0, Math.min(data().mPlayQuality, START_FPS.length - 1));
        params.put("bitrate", START_BITRATE[quality]);
        params.put("fps", START_FPS[quality]);
        int result = sdkManager.init(params);
        // Only result code 0 counts as success; any other code is reported as a failed init.
        host().setPlayerInitResult(result == 0);
        // The monitor is started whether or not init succeeded.
        playState.monitor.start();
    }

    public void connect() {
        if (sdkManager != null && initSuccess) {
            // The demo timer and the float view start after play() whatever its code; only
            // startFlag records whether it returned 0.
            startFlag = sdkManager.play() == 0;
            host().onInitPlayDemoTimer();
            host().showFloatView();
        }
    }

    /** The user goes on after the no-input stop. */
    public void continueControl() {
        if (!alive()) return;
        // The tip is hidden, then the player is fully initialised and connected again; connect
        // does nothing if that init failed.
        if (host().mDropMenuTip != null) host().mDropMenuTip.setVisibility(View.GONE);
        initPlayer(-1);
        connect();
    }

    public void showKeyboard() {
        if (alive()) host().showLocalKeyboard();
    }

    /** The input row's text goes to the pad; the row closes. */
    public void submitInput() {
        if (!alive() || host().etInput == null) return;
        String text = host().etInput.getText().toString();
        // Empty text is not sent, but the row is still cleared and closed.
        if (sdkManager != null && !text.isEmpty()) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            sdkManager.sendInputString(text.getBytes());
        }
        host().etInput.setText("");
        if (host().flHideKeyboard != null) host().flHideKeyboard.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) host().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the field's window token, the window that holds the input
        // row.
        if (imm != null) imm.hideSoftInputFromWindow(host().etInput.getWindowToken(), 0);
    }

    /** autoRelease: the screen closes, the player is released too. */
    public void stopPlay(boolean autoRelease) {
        // The flags are cleared first, so the state reads as stopped even when there is no
        // manager.
        startFlag = false;
        playState.connectState.connected = false;
        playState.playback.started = false;
        if (sdkManager != null) {
            // the player's stop also releases it: the next start makes a new one
            sdkManager.stop();
            if (autoRelease) {
                sdkManager.release();
            }
            // The manager is dropped whether or not it was released, so connect does nothing until
            // the next initPlayer builds a new one.
            sdkManager = null;
        }
        // The host is told only while the fragment is still attached.
        if (mHostFragment != null) host().onStopPlay();
    }

    public void onMountSuccess() {
        // Connects only when init succeeded and play has not started yet, so a mount after a
        // running start does nothing.
        if (initSuccess && !startFlag) {
            connect();
        }
    }

    @Override
    public void onDestroy() {
        // Destruction stops the player with release before the base class tears down.
        stopPlay(true);
        super.onDestroy();
    }

    /** The player's events, handed to the screen on its thread. */
    private class Events extends CoreSdkCallback {
        private void post(Runnable r) {
            // Checked both at posting and at running, so an event that arrives or runs after the
            // screen has closed is dropped.
            if (alive()) host().handler.post(() -> {
                if (alive()) r.run();
            });
        }

        @Override
        public void onInit(int code, String msg) {
            Rlog.d("player", "init " + code + " " + msg);
        }

        @Override
        public void onConnected() {
            post(() -> {
                playState.connectState.connected = true;
                // The count resets on every successful connect, so it counts only consecutive
                // failures; for example two disconnects and then a connect give 0.
                playState.connectState.failedCount = 0;
                // The switching flag tells the host whether this connect finished a line switch.
                host().onPlayerConnected(host().switchLinePresenter.switching);
            });
        }

        @Override
        public void onRenderedFirstFrame(int width, int height) {
            post(() -> playState.playback.started = true);
        }

        @Override
        public void onDisconnected(int code) {
            post(() -> {
                playState.connectState.connected = false;
                host().onPlayerConnectFault(host().switchLinePresenter.switching, code);
                // The fault is reported first, then the count is incremented and passed on: the
                // first disconnect after a connect passes 1.
                host().handleControlFailed(++playState.connectState.failedCount);
            });
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            post(() -> host().updateScreenSize(width, height));
        }

        @Override
        public void onPlayInfo(String playInfo) {
            // {"delay":..,"fps":..} as the player reports them
            try {
                // A null result is ignored; malformed JSON throws and only the raw text is logged.
                com.alibaba.fastjson.JSONObject info = com.alibaba.fastjson.JSON.parseObject(playInfo);
                if (info == null) return;
                // The delay goes to the host's setNetworkSpeed and the frame rate to setDialogFps;
                // either key may be missing.
                if (info.containsKey("delay")) host().setNetworkSpeed(info.getIntValue("delay"));
                if (info.containsKey("fps")) host().setDialogFps(info.getLongValue("fps"));
            } catch (Exception e) {
                Rlog.d("player", "play info " + playInfo);
            }
        }

        @Override
        public void onTransparentMsg(int transType, String msg, String extInfo) {
            Rlog.d("player", "transparent " + transType + " " + msg);
        }

        @Override
        public void onOutputClipper(String content) {
            // Only the event is logged, not the clipboard content.
            Rlog.d("player", "clipboard from pad");
        }
    }
}
