/*
 * Abstract base of the player's stream sources. A player wires a source through its setters
 * (listeners, states, tracking, params) and then starts it; subclasses implement the connection,
 * frame popping for the decoder and every message sent to the phone. This class keeps shared state
 * and a few concrete rules: isConnected() combines started with the stopped state,
 * setVideoLevels() applies the first level, and release() clears started. The WebRTC hooks default
 * to no-ops.
 */
package com.smart.play;

import android.media.MediaFormat;
import android.view.MotionEvent;

import com.smart.base.InternalListener;
import com.smart.base.PlayParams;
import com.smart.base.state.CommonStates;
import com.smart.base.tracking.SdkTrackingData;
import com.smart.base.tracking.TrackingInfo;

/**
 * A stream source of the player: connects to the phone's stream, feeds the decoder through
 * popVideoFrame/popAudioFrame and carries the input sent back. The WebRTC hooks are no-ops here
 * and are taken by the WebRTC data source.
 */
public abstract class DataSource {
    /** Guards the socket driver the data sources share. */
    protected static final Object sLockDataSource = new Object();

    /**
     * Notified by a source when its video size or codec changes or the picture rotates.
     */
    public interface OnVideoStreamChangedListener {
        void onVideoStreamChanged(DataSource source, int width, int height, boolean mimeChanged);

        void onRotationChanged(DataSource source, int rotation);
    }

    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource source);
    }

    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener;
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener;
    protected CommonStates commonStates;
    protected TrackingInfo baseInfo;
    protected SdkTrackingData sdkTrackingData;
    protected InternalListener internalListener;
    protected PlayParams ysPlayInfo;
    protected boolean isChangeVideoDecodeType;
    protected boolean isErrCodeReport;
    /**
     * Static, so the protocol type is shared by every source in the process; it starts as tcp.
     */
    protected static String mProtocolType = "tcp";
    protected boolean mUseWs;
    protected volatile boolean started;
    protected int videoWidth;
    protected int videoHeight;
    /**
     * fpsReport through lastFpsReportTime are static and so shared by all sources rather than kept
     * per source; decodedFrameCount is a boxed Integer starting at 0.
     */
    protected static int fpsReport;
    protected static int fpsSample;
    protected static Integer decodedFrameCount = 0;
    protected static long lastFpsReportTime;
    protected int bitrateReport;
    protected long lastNetDelayReportTime;
    protected boolean autoTcp;
    protected boolean customPermission;
    protected int qualityPlaceholder;
    /**
     * Kept for automatic quality control; only the first entry is applied, and only when the list
     * is set while connected.
     */
    protected PlayParams.StreamLevel[] videoLevels;
    /**
     * Set by subclasses through the protected setters and read by players through the getters.
     */
    private MediaFormat tcpVideoFormat;
    private MediaFormat audioFormat;
    private int sourceId;

    /**
     * Package-private, so only com.smart.play code assigns the id.
     */
    void setId(int id) {
        this.sourceId = id;
    }

    public int getId() {
        return sourceId;
    }

    /**
     * Supplied by each subclass.
     */
    protected abstract long getRef();

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener l) { mOnVideoStreamChangedListener = l; }
    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener l) { mOnAudioStreamChangedListener = l; }
    public void setCommonStates(CommonStates states) { commonStates = states; }
    public void setSdkTrackingData(SdkTrackingData data) { sdkTrackingData = data; }
    public void setInternalListener(InternalListener l) { internalListener = l; }
    public void setYSPlayInfo(PlayParams params) { ysPlayInfo = params; }
    public void setChangeVideoDecodeType(boolean changed) { isChangeVideoDecodeType = changed; }
    public void setAutoTcp(boolean autoTcp) { this.autoTcp = autoTcp; }
    public void setUseWs(boolean useWs) { mUseWs = useWs; }
    public void setCustomPermission(boolean custom) { customPermission = custom; }
    public void setQualityPlaceholder(int placeholder) { qualityPlaceholder = placeholder; }

    protected void setTcpVideoFormat(MediaFormat format) { tcpVideoFormat = format; }
    public MediaFormat getTcpVideoFormat() { return tcpVideoFormat; }
    protected void setAudioFormat(MediaFormat format) { audioFormat = format; }
    public MediaFormat getAudioFormat() { return audioFormat; }

    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }

    /** Connected once the stream session started and no stop came since. */
    public boolean isConnected() {
        // started is volatile, so a release() on another thread is seen here; without
        // commonStates, started alone decides.
        return started && (commonStates == null || !commonStates.isStopped());
    }

    /** Applies one level; the level id is sent as the video quality. */
    public int setVideoProfile(int width, int height, int levelId, int fps, int gop, int decodeType, int bitrate) {
        // levelId goes in as videoQuality, and bitrate and fps swap places to match setVideoLevel;
        // gop and decodeType are not passed on. E.g. (1280, 720, 2, 30, 60, 0, 4000) calls
        // setVideoLevel(1280, 720, 2, 4000, 30).
        return setVideoLevel(width, height, levelId, bitrate, fps);
    }

    /** Keeps the levels the automatic quality control switches between and applies the first. */
    public void setVideoLevels(PlayParams.StreamLevel[] levels) {
        this.videoLevels = levels;
        // The list is stored first in any case; only a non-empty list with a non-null first entry,
        // set while connected, applies that entry, e.g. an empty array is kept and nothing is
        // sent.
        if (levels != null && levels.length > 0 && levels[0] != null && isConnected()) {
            PlayParams.StreamLevel l = levels[0];
            setVideoLevel(l.width, l.height, l.levelId, l.bitrate, l.fps);
        }
    }

    /** Plays or holds the phone's audio. */
    public void audioPauseOrResume(boolean play) {
        // AudioControl is static, so this plays or holds audio for every source, not just this
        // one.
        com.smart.base.AudioControl.setPlayAudio(play);
    }

    /** Back in the foreground: the no-operation timers restart. */
    public void resume() {
        // Subclasses define resetTime; true selects the foreground case.
        resetTime(true);
    }

    protected void release() {
        // Overrides must call super.release() so that isConnected() turns false.
        started = false;
    }

    /**
     * Empty hooks that subclasses can override to collect decode cost and renderer data.
     */
    protected void collectDecodeTime(int cost) {
    }

    protected void collectVideoRenderer() {
    }

    public abstract int startPlay(PlayParams params, String server, int apiLevel, int useSsl,
                                  PlayParams.StreamLevel level, int lineType);

    protected abstract int start();

    protected abstract void stop();

    protected abstract void stopByChange();

    public abstract int reStart();

    public abstract int requestReconnect();

    public abstract void setReconnectable(boolean reconnectable);

    public abstract void handleDisconnect(int code, String msg);

    protected abstract void onReconnect(int count, int errorCode);

    public abstract int setVideoLevel(int width, int height, int videoQuality, int bitrate, int fps);

    public abstract int setVideoQualityPreset(int preset);

    public abstract int setWebsocketMute(boolean mute);

    public abstract void setTouchState(int touchState);

    public abstract int setSessionId(String sessionId);

    public abstract int aAVTransReq(int type);

    public abstract int writeSensor(int sensorType, float x, float y, float z);

    public abstract void sendWebrtcCandidate(String id, int label, String candidate);

    public abstract void sendWebrtcSdp(String sdp);

    public abstract int sendAudio(int frameType, byte[] data);

    public abstract int sendVideo(int frameType, byte[] data);

    public abstract void setRotation(int autoRotation, int userRotation);

    public abstract void setInputChange(int type);

    protected abstract int popAudioFrame(DecoderInputBuffer buffer, int offset);

    protected abstract int popVideoFrame(DecoderInputBuffer buffer, Integer length);

    public abstract int screenSharing(int opCode);

    public abstract int sendAudioHead(int audioObjectType, int audioChannelType, int sampleFrequencyIndex);

    public abstract int sendVideoHead(int cmd, int width, int height, byte[] sps, byte[] pps);

    public abstract int sendCopy(String content);

    public abstract int sendInputLocation(float latitude, float longitude, float altitude, float floor,
                                          float horizontalAccuracy, float verticalAccuracy, float speed, float direction,
                                          String time);

    public abstract int sendString(String text);

    public abstract int sendTransparentMsgReq(int type, String msg, String service);

    public abstract int sendTransparentMsgReq(int type, byte[] data, String service);

    public abstract int sendTransparentMsgRes(int spsType, int ppsType, String sps);

    public abstract int sendKeyEvent(int action, int key);

    public abstract int requestBack();

    public abstract int requestHome();

    public abstract int requestMenu();

    public abstract void onTouchEvent(int action, int counts, int[] x, int[] y, float[] z, int[] index, MotionEvent event);

    /**
     * Timers set here are restarted by resume() through resetTime(true).
     */
    public abstract void setNoOpsTimeOut(long foregroundTimeOut, long backgroundTimeOut);

    public abstract void resetTime(boolean inForeground);

    /** Gateway route: the gateway token and id go to the gateway as a pass-through message. */
    protected void setGateWayControlInfo(String token, String id) {
        // The JSON is built by plain concatenation, so token and id are inserted as given, e.g.
        // token t and id 7 give {"token":"t","id":"7"}.
        sendTransparentMsgReq(0, "gateway", "{\"token\":\"" + token + "\",\"id\":\"" + id + "\"}");
    }

    // ---- WebRTC hooks ----

    protected void onCreateWebrtcClient(int id) {
    }

    /**
     * These WebRTC hooks do nothing here; WebRtcDataSource overrides them to drive its client.
     */
    public void onWebrtcSdp(String sdp) {
    }

    public void onWebrtcCandidate(String candidate) {
    }

    public void onGetWebrtcPlayInfo(Object info) {
    }

    public void onGetWebrtcState() {
    }

    public void onReCreateWebrtcClient() {
    }
}
