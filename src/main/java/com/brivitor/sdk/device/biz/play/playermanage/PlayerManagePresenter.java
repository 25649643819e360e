/*
 * Runs a remote cloud-phone video stream inside the host play fragment. It builds a display view,
 * creates and configures an SWPlayer and SWDataSource with login and play parameters, starts and
 * stops the stream, and sends key, text, clipboard, quality and script messages to the remote
 * side. onAttach must run first, because it creates the PlayerMsgManager that later methods
 * dereference. Next, init adds the display and asks the host to initialise the player, initPlayer
 * builds and configures it, connect starts it, and stopPlay releases it. The player reference
 * lives here and is mirrored into PlayerMsgManager through setPlayer. Every method that sends to
 * the remote checks the player and its data source for null, so calls made before initPlayer or
 * after stopPlay do nothing.
 */
package com.brivitor.sdk.device.biz.play.playermanage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.sdk.base.utils.KeyboardUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.basic.bean.ControlBean;
import com.brivitor.sdk.device.biz.play.PlayDataHolder;
import com.brivitor.sdk.device.biz.play.PlayEventReporter;
import com.brivitor.sdk.device.biz.play.playermanage.sdkmsghandler.SensorMsgHandler;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;
import com.fenvitia.play.SWDataSource;
import com.fenvitia.play.SWGLDisplay;
import com.fenvitia.play.SWPlayInfo;
import com.fenvitia.play.SWPlayer;
import com.fenvitia.play.SWVideoDisplay;
import com.fenvitia.play.SWViewDisplay;

import java.util.Arrays;

public final class PlayerManagePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    /**
     * Maps a stored quality index to the level passed to setVideoLevel, for example index 0 gives
     * level 1 and index 4 gives level 0. Any index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] VIDEO_QUALITY_MAP_2_SDK = {1, 2, 3, 4, 0};
    /**
     * Only logs size and first-frame events. It is static, so one listener object is shared by all
     * presenter instances.
     */
    private static SWPlayer.OnVideoSizeChangedListener videoSizeListener = new SWPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(SWPlayer player, int width, int height) {
            LogUtil.d("PlayerManagePresenter", "onVideoSizeChanged, width:" + width + ", height:" + height);
            LogUtil.d("PlayerManagePresenter", "onVideoSizeChanged, videoLevel:" + player.getDataSource().getVideoLevel());
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
            LogUtil.d("PlayerManagePresenter", "onRenderedFirstFrame, width:" + width + ", height:" + height);
        }

        @Override
        public void onScreenRotation(SWPlayer player, int degree) {

        }
    };
    /**
     * Recreated by each initPlayer call and nulled by stopPlay. PlayerMsgManager gets the same
     * reference through setPlayer.
     */
    public SWPlayer player = null;
    public PlayerMsgManager mPlayerMsgManager;
    public boolean isPlayerInitSuccess = false;
    /**
     * 是否成功连接上play
     */
    public boolean startFlag = false;
    private PlayHelper playHelper;
    private SWDataSource dataSource;
    /**
     * The same callback object is reused across player recreations. initPlayer resets its
     * pendingConnect flag and relinks it to the message manager.
     */
    private DataSourceCallback sourceCallback = new DataSourceCallback();
    private SWVideoDisplay display;
    /**
     * Set by connect and cleared only by stopPlay, so a second connect without a stop is ignored,
     * and a stop without a connect skips teardown.
     */
    private boolean connecting = false;
    /**
     * 标记是否第一次连接
     */
    public boolean isFirstConnect = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every handler used by later lifecycle and input methods hangs off this manager, so it
        // must exist before onCreateView or init runs.
        this.mPlayerMsgManager = new PlayerMsgManager(mHostFragment, this);
        playHelper = new PlayHelper();
    }

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        FragmentActivity activity = mHostFragment.getActivity();
        // Permission setup needs the hosting activity, which is why it happens here rather than in
        // onAttach.
        mPlayerMsgManager.videoCallbackHandler.initPermission(activity);
        mPlayerMsgManager.audioMsgHandler.initPermission(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending delayed messages so none of them fire while the fragment is stopped.
        if (mPlayerMsgManager.delayHandler != null) {
            mPlayerMsgManager.delayHandler.removeCallbacksAndMessages(null);
        }
        // Unless the lifecycle helper says to keep the session alive, stopping the fragment ends
        // the whole play screen.
        if (!com.brivitor.sdk.device.helper.PlayLifecycleHelper.shouldKeepAlive(mHostFragment.getActivity())) {
            mHostFragment.finish();
        }
    }

    @Override
    public void onDestroy() {
        com.brivitor.sdk.device.helper.PlayLifecycleHelper.stopTasks();
        com.brivitor.sdk.device.helper.PlayLifecycleHelper.clearTasks();
        mPlayerMsgManager.connectionCallbackHandler.onDestroy();
        mPlayerMsgManager.videoCallbackHandler.onDestroy();
        mPlayerMsgManager.audioMsgHandler.onDestroy();
        // Clears the manager's player reference before super.onDestroy so that handlers cannot
        // reach the player after teardown.
        mPlayerMsgManager.player = null;
        super.onDestroy();
    }

    /**
     * 主动调用finish
     */
    public void callFinished() {
        // Only the sensor handler is destroyed here; the other handlers are destroyed in
        // onDestroy.
        mPlayerMsgManager.sensorMsgHandler.onDestroy();
    }

    public void init() {
        startFlag = false;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        // A decoder type of 1 gives a view-based display and 2 gives a GL display. Any other value
        // leaves display null, which makes initPlayer show a toast and finish.
        int decoderType = mHostFragment.dataHolder().decoderType;
        if (decoderType == 1) {
            SWViewDisplay swPlayView = new SWViewDisplay(mContext);
            display = swPlayView;
            mHostFragment.displayLayout.addView(swPlayView, layoutParams);
        } else if (decoderType == 2) {
            SWGLDisplay playView = new SWGLDisplay(mContext);
            display = playView;
            mHostFragment.displayLayout.addView(playView, layoutParams);
        }

        mHostFragment.initPlayer(-1);

        // The host's initPlayer(-1) call is expected to set isPlayerInitSuccess, either through
        // initPlayer here or through setInitPlayerResult. If it stays false, no connection is
        // attempted.
        if (isPlayerInitSuccess) {
            connect();
        }
    }

    public void initPlayer(int controlErrCode) {
        if (!isHostSurvival()) {
            return;
        }

        if (display == null) {
            ToastHelper.show("播放控件为空，连接失败！");
            PlayEventReporter.report(mHostFragment.getActivity(), mHostFragment.dataHolder().mPadCode, "3", mHostFragment.dataHolder().mPadGrade, "", "播放控件为空，连接失败！");
            mHostFragment.finish();
            return;
        }

        // Selects which entry of the control bean's list feeds the lineType 1 login.
        // setControlNodeIndex pins it to 0.
        int controlIndex = getControlNodeIndex();

        sourceCallback.pendingConnect = false;
        sourceCallback.playerMsgManager = mPlayerMsgManager;
        // A new player and data source are built on every call, so any earlier player should
        // already have been released by stopPlay.
        player = SWPlayer.create(null, mHostFragment.dataHolder().decoderType);
        dataSource = new SWDataSource(player.getId(), sourceCallback);
        mPlayerMsgManager.setPlayer(player);
        String[] array = mHostFragment.initLineSwitch(controlIndex, controlErrCode);
        // array holds the line type, the IP and the port, in that order. Non-numeric text throws
        // NumberFormatException. A line type of 2 returns early, leaving the new player attached
        // to the message manager but isPlayerInitSuccess unchanged.
        int lineType = Integer.parseInt(array[0]);
        if (lineType == 2) {
            return;
        }
        String ip = array[1];
        String port = array[2];
        int mPort = 0;
        // A null port falls back to 0; the lineType 1 branch ignores the port anyway.
        if (port != null) {
            mPort = Integer.parseInt(port);
        }
        PlayDataHolder holder = mHostFragment.dataHolder();
        // Type 0 logs in with the IP and port from the line switch, and type 1 uses the control
        // bean entry at controlIndex. Any other type sets no login parameters.
        switch (lineType) {
            case 0: {
                setLoginInfo(ip, mPort, holder.userId, holder.sessionId, holder.mPadCode);
            }
            break;
            case 1: {
                ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
                setLoginInfo(controlBean.getControlInfoList().get(controlIndex).getControlIp(),
                        controlBean.getControlInfoList().get(controlIndex).getControlPort(),
                        holder.userId, holder.sessionId, holder.mPadCode);
            }
            break;
            default:
                break;
        }

        // The mute flag is the inverse of the stored "pad_voice" preference, which defaults to
        // false. Audio is therefore muted unless that preference was saved as true.
        boolean voiceMuted = !(boolean) com.brivitor.sdk.basic.data.sp.SpHelper.get(mContext, "pad_voice", Boolean.FALSE);

        // Pad grade "4" with a cloud game bean plays that package in business type 0 and starts
        // the demo timer. Every other case plays with an empty package name in business type 1.
        if ("4".equals(holder.mPadGrade) && holder.mCloudGameBean != null) {
            configurePlay(holder.mCloudGameBean.getPackageName(), holder.decoderType, voiceMuted, 0);
            mHostFragment.onInitPlayDemoTimer();
        } else {
            configurePlay("", holder.decoderType, voiceMuted, 1);
        }
        
        dataSource.setFixedResolution(true); // 固定分辨率
        player.setDataSource(dataSource);

        player.setDisplay(display);
        player.setOnVideoSizeChangedListener(videoSizeListener);
        display.setOrientation(1);
        // The four levels differ only in two arguments: 4096, 2048, 1024 or 512, paired with 1, 2,
        // 3 or 4.
        SWPlayInfo.VideoLevel[] videoLevelList = new SWPlayInfo.VideoLevel[]{
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 60, 1, 1, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 2048, 60, 1, 2, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 1024, 60, 1, 3, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 512, 60, 1, 4, 100, 50),
        };
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().setVideoLevels(videoLevelList); // 设置所有级别的码率及对应索引
            // The stored quality is mapped through VIDEO_QUALITY_MAP_2_SDK. Unlike
            // setVideoQuality, an out-of-range index is not caught here, so it propagates out of
            // initPlayer before isPlayerInitSuccess is set.
            player.getDataSource().setVideoLevel(VIDEO_QUALITY_MAP_2_SDK[mHostFragment.dataHolder().mPlayQuality]); // 设置当前码率
        }
        isPlayerInitSuccess = true;
    }

    public void connect() {
        LogUtil.d("PlayerManagePresenter", "connect");
        if (connecting) {
            return;
        }
        connecting = true;
        mHostFragment.mLoadingView.setVisibility(View.VISIBLE);

        // A missing player counts as error code -1.
        int errorCode = player == null ? -1 : player.start();
        // On a start error the fragment is finished, but the method still carries on to the
        // screen-share refresh and the advert. connecting also stays true.
        if (errorCode != 0) {
            ToastHelper.show("云手机播放出现错误，再试一次吧。" + "错误码：" + errorCode);
            PlayEventReporter.report(mHostFragment.getActivity(), mHostFragment.dataHolder().mPadCode, "3", mHostFragment.dataHolder().mPadGrade, String.valueOf(errorCode), "play错误");
            mHostFragment.finish();
        }

        LogUtil.d("PlayerManagePresenter", "isFirstConnect:" + isFirstConnect);
        LogUtil.d("PlayerManagePresenter", "mPadGrade:" + mHostFragment.dataHolder().mPadGrade);

        // 刷新状态
        mHostFragment.setScreenShareStatus();

        if (isFirstConnect) {
            //开始广告
            mHostFragment.startAdvertisement();
        }
    }


    private void setLoginInfo(String ip, int port, int userId, String sessionId, String padCode) {
        // The final constant is passed unchanged on every login.
        dataSource.setLoginParams(ip, port, userId, sessionId, padCode, 65793);
        LogUtil.d("playDemo", "ip:" + ip + ", port:" + port);
        LogUtil.d("playDemo", "userId:" + userId + ", sessionId:" + sessionId + ", padCode:" + padCode);
    }

    private void configurePlay(String packageName, int decoderType, boolean voiceMuted, int playMode) {
        // Business type is set right after the play parameters, from the playMode chosen in
        // initPlayer.
        dataSource.setPlayParams(packageName, decoderType, 720, 1280, 20, 10, 4096, 60, 1, 0, voiceMuted, 1, 0);
        dataSource.setBusinessType(playMode);
    }

    /**
     * 播放器连接成功
     */
    public void onPlayerConnected() {
        startFlag = true;
        // The host is told the connect was not pending only when pendingConnect is false. The flag
        // is then cleared, so the next result is reported as not pending unless the callback sets
        // it again.
        mHostFragment.onPlayerConnected(sourceCallback != null && !sourceCallback.pendingConnect);
        if (sourceCallback != null) {
            sourceCallback.pendingConnect = false;
        }
    }

    /**
     * 播放器连接失败
     */
    public void onPlayerConnectError(int errorCode) {
        // Uses the same pendingConnect test as onPlayerConnected, but leaves the flag as it is.
        mHostFragment.onPlayerConnectFault(sourceCallback != null && !sourceCallback.pendingConnect, errorCode);
    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean callFinish) {
        LogUtil.d("PlayerManagePresenter", "---------------stopPlay----------------");
        if (ActivityUtil.isAlive(mHostFragment) && mHostFragment.etInput != null) {
            KeyboardUtil.hide(mContext, mHostFragment.etInput);
        }
        // Lifecycle tasks are stopped and cleared on every call, even when no connection is active
        // and the method returns just below.
        com.brivitor.sdk.device.helper.PlayLifecycleHelper.stopTasks();
        com.brivitor.sdk.device.helper.PlayLifecycleHelper.clearTasks();
        if (!connecting) {
            return;
        }

        connecting = false;

        startFlag = false;
        // onStopPlay is sent to the host only while isFirstConnect is still true, which holds
        // until resetFirstConnectFlag is called.
        if (ActivityUtil.isAlive(mHostFragment) && isFirstConnect) {
            mHostFragment.onStopPlay();
        }

        if (null != player) {
            player.stop();
            LogUtil.d("PlayerManagePresenter", "---------------player.stop()----------------");
            // A stop that does not finish only detaches the display. A finishing stop instead
            // unlinks the callback from the message manager and clears isPlayerInitSuccess, so
            // init will not connect again until a later initPlayer succeeds.
            if (!callFinish) {
                LogUtil.d("PlayerManagePresenter", "---------------player.detachDisplay() before----------------");
                player.detachDisplay();
                LogUtil.d("PlayerManagePresenter", "---------------player.detachDisplay() after----------------");
            } else {
                if (sourceCallback != null) {
                    sourceCallback.playerMsgManager = null;
                }
                isPlayerInitSuccess = false;
                videoSizeListener = null;
            }
            player.release();
            LogUtil.d("PlayerManagePresenter", "---------------player.release()----------------");
            player = null;
            if (ActivityUtil.isAlive(mPlayerMsgManager.mHostFragment)) {
                // 关闭所有传感器
                SensorMsgHandler sensorMsgHandler = mPlayerMsgManager.sensorMsgHandler;
                sensorMsgHandler.setMagneticFieldState(0);
                sensorMsgHandler.setPressureState(0);
                sensorMsgHandler.setRotationVectorState(0);
                sensorMsgHandler.setGravityState(0);
                sensorMsgHandler.setProximityState(0);
                sensorMsgHandler.setLightState(0);
                sensorMsgHandler.setTemperatureState(0);
                sensorMsgHandler.setGyroscopeState(0);
                sensorMsgHandler.setOrientationState(0);
                sensorMsgHandler.setAccelerometerState(0);
                sensorMsgHandler.setLinearAccelerationState(0);
            }
            // Keeps PlayerMsgManager in step with the player field, which was nulled above.
            mPlayerMsgManager.setPlayer(null);
        }
    }

    /**
     * 按键：回车
     */
    public void callReturnKey() {
        if (null != player && null != player.getDataSource()) {
            LogUtil.d("PlayerMsgSender", "回车");
            // Sends the Enter key event that the log text names. The delete, cursor, volume, back,
            // recent-tasks and home methods below follow the same pattern with their own key
            // codes.
            player.getDataSource().sendKeyEvent(3, 173);
        }
    }

    public void callDelKey() {
        if (null != player && null != player.getDataSource()) {
            LogUtil.d("PlayerMsgSender", "删除");
            player.getDataSource().sendKeyEvent(3, 127);
        }
    }

    /**
     * 播放器没准备好，不能投屏
     */
    public boolean isPlayerNotReadyForScreenShare(int screenIndex) {
        // Returns true only when a player and data source exist and screenSharing returns
        // non-zero. With no player it returns false, and each call invokes screenSharing on the
        // data source.
        return player != null && player.getDataSource() != null && player.getDataSource().screenSharing(screenIndex) != 0;
    }

    public void callForwardCursor() {
        if (null != player && null != player.getDataSource()) {
            LogUtil.d("PlayerMsgSender", "光标前进");
            player.getDataSource().sendKeyEvent(3, 175);
        }
    }

    public void callBackCursor() {
        if (null != player && null != player.getDataSource()) {
            LogUtil.d("PlayerMsgSender", "光标退格");
            player.getDataSource().sendKeyEvent(3, 174);
        }
    }

    public void callKeyboard() {
        // Pad grade "1" sends two key events, 42 then 57, to the remote. Every other grade opens
        // the local keyboard instead.
        if ("1".equals(mHostFragment.dataHolder().mPadGrade)) {
            if (null != player && null != player.getDataSource()) {
                player.getDataSource().sendKeyEvent(3, 42);
                player.getDataSource().sendKeyEvent(3, 57);
            }

        } else {
            mHostFragment.showLocalKeyboard();
        }

    }

    public void sendKeyboardStr() {
        String s = mHostFragment.etInput.getText().toString();
        LogUtil.d("playerManager", "sendKeyboardStr");
        if (!TextUtils.isEmpty(s)) {
            // Text that is entirely ASCII letters and digits gets a "0" prefix, so "abc1" becomes
            // "0abc1". Because matches tests the whole string, only a single CJK character gets a
            // "1" prefix: "你" becomes "1你", while "你好" is sent without a prefix.
            if (s.matches("^[a-z0-9A-Z]+$")) {
                s = "0" + s;
            } else if (s.matches("[\\u4e00-\\u9fa5]")) {
                s = "1" + s;
            }

            if (null != player && null != player.getDataSource()) {
                // The text is null-terminated before being converted with the platform default
                // charset, which is UTF-8 on Android.
                String toSend = s + '\0';
                if (!TextUtils.isEmpty(toSend)) {
                    LogUtil.d("PlayerMsgSender", "发送文本到输入框：" + toSend + ", bytes " + Arrays.toString(toSend.getBytes()));
                    player.getDataSource().sendInputString(toSend.getBytes());
                }
            }
            // The submit dialog opens for any non-empty input, even when no player exists and
            // nothing was sent.
            mHostFragment.showSubmitInputStrDialog();
        }
    }

    public void onVolumeUp() {
        // Copying the field into a local means the null checks and the send both use the same
        // player, even if stopPlay nulls the field in between.
        SWPlayer player = this.player;
        LogUtil.d("iv_add_voice", "iv_add_voice");
        if (null != player && null != player.getDataSource()) {
            player.getDataSource().sendKeyEvent(3, 115);
        }
    }

    public void onVolumeDown() {
        SWPlayer player = this.player;
        LogUtil.d("iv_del_voive", "iv_del_voive");
        if (null != player && null != player.getDataSource()) {
            player.getDataSource().sendKeyEvent(3, 114);
        }
    }

    public void onBackClicked() {
        SWPlayer player = this.player;
        if (null != player && null != player.getDataSource()) {
            player.getDataSource().sendKeyEvent(3, 158);
        }
    }

    public void onRecentTasksClicked() {
        SWPlayer player = this.player;
        if (null != player && null != player.getDataSource()) {
            player.getDataSource().sendKeyEvent(3, 122);
        }
    }

    public void onHomeClicked() {
        SWPlayer player = this.player;

        if (null != player && null != player.getDataSource()) {
            player.getDataSource().sendKeyEvent(3, 172);
        }
    }

    /**
     * sp码率转sdk码率
     *
     * @param quality sp码率
     */
    public void setVideoQuality(int quality) {
        if (player != null) {
            try {
                if (null != player.getDataSource()) {
                    // Maps a stored quality index to an SDK level, for example quality 2 gives
                    // level 3. An out-of-range index throws inside the try and is only logged.
                    player.getDataSource().setVideoLevel(VIDEO_QUALITY_MAP_2_SDK[quality]);
                }
            } catch (Exception e) {
                LogUtil.print(e.getMessage());
            }
        }
    }

    public void sendClipboardText2Sdk(String text) {
        if (null != player && null != player.getDataSource() && !TextUtils.isEmpty(text)) {
            // Empty or null text is skipped. Other text is sent null-terminated, the same way as
            // keyboard input.
            player.getDataSource().copyToRemote((text + '\0').getBytes());
            LogUtil.d("ClipboardService", "发送文本到sdk:" + text);
        }
    }

    public void resetFirstConnectFlag() {
        isFirstConnect = false;
    }

    public void resetMediaPermToast() {
        mPlayerMsgManager.audioMsgHandler.microphonePermissionToasted = false;
        mPlayerMsgManager.videoCallbackHandler.cameraPermissionToasted = false;
    }

    public void setControlNodeIndex(int controlNodeIndex) {
        // 始终使用第一个控制节点
        mPlayerMsgManager.connectionCallbackHandler.controlNodeIndex = 0;
    }

    public boolean isStartFlag() {
        return startFlag;
    }

    public boolean isPlayerInitSuccess() {
        return isPlayerInitSuccess;
    }

    public void setInitPlayerResult(boolean initPlayerResult) {
        this.isPlayerInitSuccess = initPlayerResult;
    }

    public int getControlNodeIndex() {
        return mPlayerMsgManager.connectionCallbackHandler.controlNodeIndex;
    }

    public void onRRAssistClicked() {
        SWPlayer player = this.player;
        if (player != null && player.getDataSource() != null) {
            // Sends request type 17 on the "rr-script" channel. queryRRAssistState below sends
            // type 16 on the same channel.
            player.getDataSource().sendTransparentMsgReq(17, "", "rr-script");
        }
    }

    public void queryRRAssistState() {
        SWPlayer player = this.player;
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendTransparentMsgReq(16, "", "rr-script");
        }
    }
}
