/*
 * Connects a remote streaming session to a native library. Setters and senders pass settings plus
 * key, touch, sensor and message input straight to native_* calls. Results come back through the
 * private callbacks postEventFromNative, _onAudioStreamChanged, _onVideoStreamChanged and
 * onGameScreenshotsNative. Posted events are queued on an EventHandler tied to a looper, so
 * SWDataSourceListener callbacks run on that looper's thread. Stream-change callbacks build AAC or
 * AVC Format objects with codec config data for the base class. The usual order is login and play
 * parameters, then start, then stop and release.
 */
package com.fenvitia.play;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Concrete DataSource whose work is done natively. It also serves as its own SWKeyEvent handler,
 * turning local key and touch input into native key and touch events.
 */
public class SWDataSource extends DataSource implements SWKeyEvent {

    /**
     * Handle returned by getRef. No Java code here assigns it after the initializer.
     */
    private long mNativeContext = 0;
    private SWDataSourceListener mListener = null;
    /**
     * Optional control server set by specificControl. It replaces the address given to
     * setLoginParams only when the IP is non-null and the port is positive.
     */
    private String specificControlIp = null;
    private int specificPort = 0;

    /**
     * Kept in Java as well as in native code because OnTouchEvent reads it to decide whether
     * pointer-up events are sent.
     */
    private int mBusinessType = 0;
    /**
     * Target for postEventFromNative. It stays null only when neither the current thread nor the
     * process has a looper, and then posted events are dropped.
     */
    private EventHandler mEventHandler = null;

    private final static String TAG = "SWDataSourcer-j";
    private final static String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";
    private final static String MIMETYPE_VIDEO_AVC = "video/avc";

    /**
     * Message codes matched in EventHandler.handleMessage; each code selects one listener
     * callback.
     */
    private final static int PLAY_ONRECONNECTING = 199;
    private final static int PLAY_ONCONNECTED = 200;
    private final static int PLAY_ONDISCONNECTED = 201;
    private final static int PLAY_ONSCREENROTATION = 202;
    private final static int PLAY_ONINFO = 204;
    private final static int PLAY_ONCONTROLUSERCOUNT = 205;
    private final static int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private final static int PLAY_ONCONTROLAUTHCHANGE = 207;
    private final static int PLAY_ONCONTROLTIME = 208;
    private final static int PLAY_ONCOPYTOREMOTE_RES = 209;
    private final static int PLAY_ONCONTROLVIDEO_RES = 210;
    private final static int PLAY_ONSCREEN_SHARED_RES = 211;
    private final static int PLAY_ONTRANSPARENTMSG_REQ = 231;
    private final static int PLAY_ONTRANSPARENTMSG_RES = 232;
    private final static int PLAY_ONOUTPUTSTRING = 233;
    private final static int PLAY_ONOUTPUTBRIGHT = 234;
    private final static int PLAY_ONOUTPUTCLIPER = 235;
    private final static int PLAY_ONSENSORINPUT = 203;
    private final static int PLAY_ONSENSORINPUT_ON = 245;
    private final static int PLAY_ONSENSORINPUT_OFF = 246;
    private final static int PLAY_ONDISCONNECTED2 = 2011;

    /**
     * Touch action values sent to native code. They also serve as the case labels OnTouchEvent
     * checks against its first argument.
     */
    private final static int SW_ACTION_DOWN = 0;
    private final static int SW_ACTION_UP = 1;
    private final static int SW_ACTION_MOVE = 2;
    private final static int SW_ACTION_CANCEL = 3;

    /**
     * Key codes sent by requestBack, requestHome and requestMenu.
     */
    private final static int KEY_BACK = 158;
    private final static int KEY_HOME = 172;
    private final static int KEY_MENU = 139;

    /**
     * AAC sampling-rate table. _onAudioStreamChanged writes the index of the matching rate into
     * the audio config bytes, so the order of the entries matters.
     */
    private final static int[] samplingFreq = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};

    /**
     * Divisor that turns the integer brightness in a PLAY_ONOUTPUTBRIGHT message into a float; for
     * example, 500000 becomes 0.5.
     */
    private static final float BASE_OUTPUTBRIGHT = 1000000.0f;

    /**
     * Last parameter sets accepted by _onVideoStreamChanged. They are stored as references, not
     * copies.
     */
    private byte[] sps = null;
    private byte[] pps = null;

    /**
     * Updates the id in the base class and in native code so the two stay in step.
     */
    @Override
    void setId(int id) {
        super.setId(id);
        native_setId(id);
    }

    @Override
    protected long getRef() {
        return mNativeContext;
    }

    /**
     * Chooses the calling thread's looper, or the main looper if it has none, so that thread
     * receives listener callbacks. The handler and listener are set before native_setup, so both
     * are ready before the native side is initialised.
     */
    public SWDataSource(int id, SWDataSourceListener listener) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        mListener = listener;
        native_setup(id);
    }

    /**
     * 登录参数
     * @param controlIP 控制IP
     * @param controlPort 控制端口
     * @param userId 用户ID
     * @param controlTicket 登录ticket
     * @param padId pad的id
     * @param flag 预留参数
     * @return 0成功，非0失败
     */
    public int setLoginParams(String controlIP, int controlPort, int userId, String controlTicket, String padId, int flag) {

        String ip = controlIP;
        int port = controlPort;
        // Both fields must be valid for the override. An IP with port 0 keeps the caller's
        // address.
        if (specificControlIp != null && specificPort > 0) {
            ip = specificControlIp;
            port = specificPort;
        }

        return native_setLoginParams(ip, port, userId, controlTicket, padId, flag);
    }

    /**
     * 指定控制服务器
     * @param ip 控制IP
     * @param port 控制端口
     */
    public void specificControl(String ip, int port) {
        specificControlIp = ip;
        specificPort = port;
    }

    /**
     * 播放参数
     */
    public int setPlayParams(String quailtyMode, int needVideo, int needAudio, int localbufferMS, int localbufferpkts, int qalityLevel, int videoQualityLevelReserverd1, int videoQualityLevelReserved2,
                             int resolutionReserved1, int resolutionReserved2, boolean playAudio, int audioReserved1, int audioReserved2) {

        // Maps the boolean onto the native media mode: true sends 3 and false sends 1.
        int audioMode = playAudio ? 3 : 1;
        return native_setPlayParams(quailtyMode, needVideo, needAudio, localbufferMS, localbufferpkts, qalityLevel, videoQualityLevelReserverd1,
                videoQualityLevelReserved2, resolutionReserved1, resolutionReserved2, audioMode,
                audioReserved1, audioReserved2);

    }

    public int setPlayParams(String quailtyMode, int needVideo, int needAudio, int localbufferMS, int localbufferpkts, int qalityLevel, int videoQualityLevelReserverd1, int videoQualityLevelReserved2,
                             int resolutionReserved1, int resolutionReserved2, int mediaControlMode, int audioReserved1, int audioReserved2) {

        // Any mode outside 0..3 becomes 0, so mediaControlMode 5 sends 0 and 2 sends 2.
        int audioMode = ((mediaControlMode < 0 || mediaControlMode > 3)?0:mediaControlMode);
        return native_setPlayParams(quailtyMode, needVideo, needAudio, localbufferMS, localbufferpkts, qalityLevel, videoQualityLevelReserverd1,
                videoQualityLevelReserved2, resolutionReserved1, resolutionReserved2, audioMode,
                audioReserved1, audioReserved2);

    }

    /**
     * 设置播放参数，相对于其他方法，此方法更方便快捷
     * @param info    服务返回的播放信息。
     * @param quailtyMode  画质档位名称
     * @param localbufferMS  本地最大缓存时间(毫秒)
     * @param localbufferpkts   本地最大缓存数量(包数)
     */
    public int setPlayParams(SWPlayInfo info, String quailtyMode, int localbufferMS, int localbufferpkts) {
        // A non-zero service result code is returned unchanged, and no native call is made.
        if (info.resultCode != 0) {
            return info.resultCode;
        }

        int ret = setLoginParams(info.controlIp, info.controlPort, info.userId, info.sessionId, info.padCode, 0);
        if (ret != 0) {
            return ret;
        }

        // The boolean playAudio argument selects the overload that sends audio mode 3 or 1. The
        // local buffer limits go in the last two positions.
        ret = setPlayParams(quailtyMode, info.encodeType, -1, -1,
                info.maxFPS, info.minFPS, info.bitrate, info.gop, info.resolutionLevel, info.videoQuality, (info.playAudio == 1),
                localbufferMS, localbufferpkts);

        // The return value of setVideoLevels is ignored. The method returns the play-parameter
        // result.
        setVideoLevels(info.videoLevels);

        return ret;
    }

    public void setExtraData(int key, String value) {
        native_setExtraData(key, value);
    }
    /**
     * 获取默认的档位配置
     */
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels() {
        // Four levels, ordered from the largest size down. Each call creates new objects, so
        // callers may change them freely.
        return new SWPlayInfo.VideoLevel[]{
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 80, 1),
                new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15, 2048, 80, 2),
                new SWPlayInfo.VideoLevel(2, 432, 768, 15, 10, 1024, 80, 3),
                new SWPlayInfo.VideoLevel(2, 288, 512, 15, 10, 512, 80, 4),
        };
    }

    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        // A null array returns -1 before any buffer is allocated. An empty array sends a
        // zero-length buffer with count 0.
        if (videoLevels == null) {
            return -1;
        }

        // Each level becomes 11 ints of 4 bytes, or 44 bytes. Four levels need 176 bytes.
        int fieldCount = 11;
        ByteBuffer buffer = ByteBuffer.allocate(videoLevels.length * fieldCount * 4);

        // 设置成native endian格式
        ByteOrder nativeByteOrder = ByteOrder.nativeOrder();
        // Native byte order lets the native side read the ints in place without swapping.
        buffer.order(nativeByteOrder);

        int count = 0;
        for (int i  = 0; i < videoLevels.length; i++) {

            SWPlayInfo.VideoLevel videoLevel = videoLevels[i];
            // Null entries are skipped without moving later entries' slots. With one null in four,
            // count is 3 and the last 44 bytes of the full-size array stay zero.
            if (videoLevel == null) {
                continue;
            }

            // The field order here sets the record layout that native_setVideoLevels reads. Change
            // both sides together.
            buffer.putInt(videoLevel.encodetype);
            buffer.putInt(videoLevel.width);
            buffer.putInt(videoLevel.height);

            buffer.putInt(videoLevel.maxfps);
            buffer.putInt(videoLevel.minfps);
            buffer.putInt(videoLevel.bitrate);
            buffer.putInt(videoLevel.gop);

            buffer.putInt(videoLevel.resolutionLevel);
            buffer.putInt(videoLevel.videoQuality);

            buffer.putInt(videoLevel.maxDelay);
            buffer.putInt(videoLevel.minDelay);

            count++;
        }

        // The whole backing array is sent, so count, not the array length, tells native code how
        // many records are valid.
        return native_setVideoLevels(buffer.array(), count);
    }

    @Override
    public int setVideoLevel(int videoLevel) {
        return native_setVideoLevel(videoLevel);
    }

    @Override
    public int setVideoLevel(int encodetype, int width, int height, int videoQuality, int fps, int bitrate) {
        return native_setVideoLevel2(encodetype, width, height, videoQuality, fps, bitrate);
    }

    @Override
    public int getVideoLevel() {
        return native_getVideoLevel();
    }

    @Override
    public void setFixedResolution(boolean val) {
        native_setFixedResolution(val);
    }

    /**
     * 设置SDK是否自动断开重连，设置为false时SDK将不再重连
     */
    public void setReconnectable(boolean val) {
        native_setReconnectable(val);
    }

    public void setBusinessType(int type) {
        mBusinessType = type;
        native_setBusinessType(type);
    }

    /**
     * 设置自动调整画质功能
     */
    public void setAutoControlVideoQuality(int type) {
        native_setAutoControlVideoQuality(type);
    }

    @Override
    public int requestBack() {
        // Uses the cancel action, which the sendKeyEvent doc names as the value third-party apps
        // pass.
        return sendKeyEvent(SW_ACTION_CANCEL, KEY_BACK);
    }

    @Override
    public int requestHome(){
        return sendKeyEvent(SW_ACTION_CANCEL, KEY_HOME);
    }

    @Override
    public int requestMenu(){
        return sendKeyEvent(SW_ACTION_CANCEL, KEY_MENU);
    }

    @Override
    public int sendAudio(int pts, byte[] buffer) {
        return native_sendAudio(pts, buffer);
    }

    @Override
    public int sendVideo(int pts, byte[] buffer) {
        return native_sendVideo(pts, buffer);
    }

    /**
     * 发送键盘事件
     * @param action        事件类型  系统定义
     *         第三方APP传3 （SW_ACTION_CANCEL）
     * @param keyCode        键码  系统定义
     * @return 0 成功
     */
    @Override
    public int sendKeyEvent(int action, int keyCode) {
        return native_sendKeyEvent(action, keyCode);
    }

    @Override
    public int sendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing, float horizontalAccuracy, float speedAccuracy, float bearingAccuracy, String provider) {
        return native_sendInputLocation(latitude, longitude, altitude, speed, bearing, horizontalAccuracy, speedAccuracy, bearingAccuracy, provider);
    }
    @Override
    public int sendInputAccelerometer(float x, float y, float z) {
        return native_sendInputAccelerometer(x, y, z);
    }
    @Override
    public int sendInputAltimeter(float altitude, float pressure) {
        return native_sendInputAltimeter(altitude, pressure);
    }
    @Override
    public int sendInputGyro(float x, float y, float z) {
        return native_sendInputGyro(x, y, z);
    }
    @Override
    public int sendInputMagnetometer(float x, float y, float z) {
        return native_sendInputMagnetometer(x, y, z);
    }
    @Override
    public int sendInputGravity(float x, float y, float z) {
        return native_sendInputGravity(x, y, z);
    }
    @Override
    public int sendInputCompass(float value, float accuracy, float reserve) {
        return native_sendInputCompass(value, accuracy, reserve);
    }
    @Override
    public int sendInputStepDetector(float value) {
        return native_sendInputStepDetector(value);
    }
    @Override
    public int sendInputStepCount(float remove) {
        return native_sendInputStepCount(remove);
    }
    @Override
    public int sendInputLight(float value){
        return native_sendInputLight(value);
    }
    @Override
    public int sendInputPressure(float value){
        return native_sendInputPressure(value);
    }
    @Override
    public int sendInputProximity(float value){
        return native_sendInputProximity(value);
    }
    @Override
    public int sendInputTemperature(float value){
        return native_sendInputTemperature(value);
    }
    @Override
    public int sendInputGameController(int flag, int button, int thumbLeftX, int thumbLeftY, int thumbRightX, int thumbRightY, int triggerLeft, int triggerRight, int dPad) {
        return native_sendInputGameController(flag, button, thumbLeftX, thumbLeftY, thumbRightX, thumbRightY, triggerLeft, triggerRight, dPad);
    }

    @Override
    public int start() {

        // The inherited lock makes setting started and calling native start or stop atomic with
        // respect to each other.
        synchronized (lock) {
            started = true;

            return native_start();
        }
    }

    @Override
    public void stop() {

        synchronized (lock) {
            // The flag is cleared before native_stop runs, still inside the lock.
            started = false;

            native_stop();

            // Removes events still queued, so callbacks posted before stopping do not reach the
            // listener afterwards. A message already being handled is not affected.
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void saveVideo(String path) {
        native_saveVideo(path);
    }
    public void saveAudio(String path) {
        native_saveAudio(path);
    }
    public void saveAV(String path) {
        native_saveAV(path);
    }

    /**
     * 控制权限，true为申请，false为放弃
     */
    @Override
    public int sendControlGrant(boolean val) {
        return native_sendControlGrant(val);
    }

    /**
     * 获取当前控制权限
     */
    @Override
    public int currentControlMode() {
        return native_currentControlMode();
    }

    @Override
    public int sendInputString(byte[] data) {
        return native_sendInputString(data);
    }

    @Override
    public int copyToRemote(byte[] data) {
        return native_copyToRemote(data);
    }

    @Override
    public int screenSharing(int mode){
        return native_screenSharing(mode);
    }

    @Deprecated
    @Override
    public int AVTransReq(int index){
        return native_AVTransReq(index);
    }

    /**
     * Uses the same native request as the deprecated AVTransReq.
     */
    @Override
    public int screenCast(int index){
        return native_AVTransReq(index);
    }

    public int keeplive(){

        // Sends an 8-byte array, which Java fills with zeros, as an empty input packet.
        byte[] data = new byte[8];
        return native_sendInputEmpty(data);
    }

    @Override
    public int sendTransparentMsgReq(int type, String key, String value) {
        return native_sendTransparentMsgReq(type, key, value);
    }

    @Override
    public int sendTransparentMsgReq(int type, byte[] key, String value) {
        // Base64.DEFAULT adds line breaks, including a trailing newline, so the native side
        // receives that exact text as the key.
        String keyBase64 = Base64.encodeToString(key, Base64.DEFAULT);
        return native_sendTransparentMsgReq(type, keyBase64, value);
    }

    @Override
    public int sendTransparentMsgRes(int status, int taskid, String value) {
        return native_sendTransparentMsgRes(status, taskid, value);
    }

    @Override
    protected void collectDecodeTime(int decodeTime) {
        native_collectDecodeTime(decodeTime);
    }

    @Override
    protected void collectVideoRenderer() {
        native_collectVideoRenderer();
    }

    @Override
    protected int popVideoFrame(DecoderInputBuffer buffer, int timeoutMs) {
        return native_popVideoFrame(buffer, timeoutMs);
    }

    @Override
    protected  int getVideoFrameCount() {
        return native_getVideoFrameCount();
    }

    @Override
    protected int popAudioFrame(DecoderInputBuffer buffer, int timeoutMs){
        return native_popAudioFrame(buffer, timeoutMs);
    }

    @Override
    protected int getAudioFrameCount(){
        return native_getAudioFrameCount();
    }

    @Override
    public void release() {

        native_release();
    }

    @Override
    protected SWKeyEvent getKeyEventHandler() {
        return this;
    }

    @Override
    protected int recordVideo(String path) {
        return 0;
    }

    private void _onAudioStreamChanged(int type, int profile, int sampleRate, int channelCount) {

        // Accepts only rates from 8000 to 96000 Hz and mono or stereo. Anything else is logged and
        // ignored, and the current format stays in place.
        if (sampleRate < 8000 || sampleRate > 96000 || channelCount <= 0 || channelCount > 2) {
            SWLog.i(TAG, "id:" + mId + ", onAudioStreamChanged, sampleRate(" + sampleRate
                    + ") or channelCount(" + channelCount + ") invalid");
            return;
        }

        // 在samplingFreq中查找采样率的下标，找不到时默认为4（44100）
        int finalSamplingFreq = 4;
        // A rate in range but missing from the table, such as 22000, keeps index 4. The config
        // then describes 44100 Hz, while the Format still reports 22000.
        for (int i = 0; i < samplingFreq.length; i++) {
            if (samplingFreq[i] == sampleRate) {
                finalSamplingFreq = i;
                break;
            }
        }

        byte[] csd0 = new byte[2];
        // Packs a two-byte AAC AudioSpecificConfig: object type (profile + 1) in 5 bits, frequency
        // index in 4 bits, channel count in 4 bits. For profile 1, 44100 Hz and stereo, the first
        // byte is (2<<3)|(4>>1) = 0x12.
        csd0[0] = (byte)(((profile + 1) << 3) | (finalSamplingFreq >> 1));
        // The low bit of the frequency index becomes the top bit of the second byte, followed by
        // the channels. Index 4 with 2 channels gives 0x00|0x10 = 0x10, so the config is 0x12
        // 0x10.
        csd0[1] = (byte)((byte)((finalSamplingFreq << 7) & 0x80) | (channelCount << 3));

        List<byte[]> list = new ArrayList<>(1);
        list.add(csd0);

        // The format is set before the listener is called, so the listener sees the new format.
        Format format = Format.createAudioSampleFormat(MIMETYPE_AUDIO_AAC, channelCount, sampleRate, profile, list);
        setAudioFormat(format);

        if (mOnAudioStreamChangedListener != null) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    private void _onVideoStreamChanged(int videoWidth, int videoHeight, byte[] sps, byte[] pps) {

        // Each side must fit in 16 bits (1..65535), and both parameter sets must be present.
        if (videoWidth <= 0 || videoWidth > 0xFFFF || videoHeight <= 0 || videoHeight > 0xFFFF
                || sps == null || pps == null) {
            SWLog.i(TAG, "id:" + mId + ", onVideoStreamChanged, videoWidth(" + videoWidth
                    + ") or videoHeight(" + videoHeight + ") invalid");
            return;
        }

        this.sps = sps;
        this.pps = pps;

        List<byte[]> list = new ArrayList<>(2);
        list.add(sps);
        list.add(pps);

        // The csd list has the order SPS then PPS. A frame rate of 0.0f leaves the rate
        // unspecified.
        Format format = Format.createVideoSampleFormat(MIMETYPE_VIDEO_AVC, videoWidth, videoHeight, 0.0f, list);
        setVideoFormat(format);

        if (mOnVideoStreamChangedListener != null) {
            mOnVideoStreamChangedListener.onVideoStreamChanged(this, videoWidth, videoHeight);
        }
    }

    /**
     * Can run on any thread. It posts to mEventHandler, and the listener is called later on that
     * handler's thread. When obj is null, no array is attached, and the handler then uses a new
     * empty String[2].
     */
    private static void postEventFromNative(Object dataSource_object, int what,
                                            int arg1, int arg2, String obj, String obj1) {
        SWDataSource dataSource = (SWDataSource) dataSource_object;
        if (dataSource == null)
            return;

        if (dataSource.mEventHandler != null) {
            Message m;
            // Strings are packed only when obj is non-null, so an obj1 given without obj is lost.
            if (obj != null) {
                String[] objs = {obj, obj1};
                m = dataSource.mEventHandler.obtainMessage(what, arg1, arg2, objs);
            }
            else {
                m = dataSource.mEventHandler.obtainMessage(what, arg1, arg2, null);
            }

            dataSource.mEventHandler.sendMessage(m);
        }
    }

    // from JNI
    private void onGameScreenshotsNative(byte[] file_name, byte[] vectorFileName) {
        // The file name bytes are decoded with the platform default charset. The second array is
        // passed through unchanged.
        if(null != mListener)
            mListener.onGameScreenshots(new String(file_name), vectorFileName);
    }


    /**
     * Routes each queued code to the matching listener method. It holds a strong reference to its
     * data source for as long as messages stay queued.
     */
    private static class EventHandler extends Handler {

        private SWDataSource mDataSource;

        EventHandler(SWDataSource dataSource, Looper looper) {
            super(looper);
            mDataSource = dataSource;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAY_ONRECONNECTING:{
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onReconnecting(msg.arg1, msg.arg2);
                    }
                }
                break;
                case PLAY_ONCONNECTED: {
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onConnected();
                    }
                }
                break;
                case PLAY_ONDISCONNECTED: {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onDisconnected(msg.arg1);
                    }
                }
                break;
                case PLAY_ONSCREENROTATION:
                    if (mDataSource.mOnVideoStreamChangedListener != null) {
                        mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, msg.arg1);
                    }
                    break;
                case PLAY_ONSENSORINPUT_ON:
                case PLAY_ONSENSORINPUT_OFF:
                    // Both codes share one callback, and the code becomes the on/off flag. arg2
                    // carries two 16-bit values: 0x00030005 gives 3 and 5.
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onSensorInput(msg.arg1, (msg.what == PLAY_ONSENSORINPUT_ON ? 1 : 0), (msg.arg2 >> 16), (msg.arg2 & 0xffff));
                    break;
                case PLAY_ONINFO:
                {
                    if(mDataSource.mListener != null) {
                        String[] objs = new String[2];
                        // Without an attached array, objs stays all-null, so the listener gets
                        // null instead of an exception.
                        if(msg.obj != null)
                            objs = (String[])msg.obj;
                        // Only the first string is forwarded.
                        mDataSource.mListener.onPlayInfo(objs[0]);
                    }
                }
                break;
                case PLAY_ONCONTROLUSERCOUNT:
                {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onControlUserCount(msg.arg1);
                    }
                }
                break;
                case PLAY_ONCONTROLQUERYAUTH_REQ:
                {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onControlQueryAuthReq(msg.arg1);
                    }
                }
                break;
                case PLAY_ONCONTROLAUTHCHANGE:
                {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onControlAuthChangeNotify(msg.arg1);
                    }
                }
                break;
                case PLAY_ONCONTROLTIME:
                {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onControlTime(msg.arg1);
                    }
                }
                break;
                case PLAY_ONCOPYTOREMOTE_RES:
                {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onCopyToRemoteRes(msg.arg1);
                    }
                }
                break;
                case PLAY_ONCONTROLVIDEO_RES:
                {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onControlVideo(msg.arg1, msg.arg2);
                    }
                }
                break;
                case PLAY_ONTRANSPARENTMSG_REQ:
                {
                    if(mDataSource.mListener != null) {
                        String[] objs = new String[2];
                        if(msg.obj != null)
                            objs = (String[])msg.obj;

                        // The request passes both packed strings. The response case below passes
                        // only the first one, together with both int arguments.
                        mDataSource.mListener.onTransparentMsgReq(msg.arg1, objs[0], objs[1]);
                    }
                }
                break;
                case PLAY_ONTRANSPARENTMSG_RES:
                {
                    if(mDataSource.mListener != null) {
                        String[] objs = new String[2];
                        if(msg.obj != null)
                            objs = (String[])msg.obj;

                        mDataSource.mListener.onTransparentMsgRes(msg.arg1, msg.arg2, objs[0]);
                    }
                }
                break;
                case PLAY_ONOUTPUTSTRING:
                {
                    if(mDataSource.mListener != null) {
                        String[] objs = new String[2];
                        if(msg.obj != null)
                            objs = (String[])msg.obj;
                        mDataSource.mListener.onCloudAppNotification(objs[0]);
                    }
                }
                break;
                case PLAY_ONOUTPUTBRIGHT:
                {
                    if(mDataSource.mListener != null) {
                        // Scales by BASE_OUTPUTBRIGHT. For example, arg1 250000 reaches the
                        // listener as 0.25.
                        mDataSource.mListener.onOutputBright((float)msg.arg1 / BASE_OUTPUTBRIGHT);
                    }
                }
                break;
                case PLAY_ONOUTPUTCLIPER:
                {
                    if(mDataSource.mListener != null) {
                        String[] objs = new String[2];
                        if(msg.obj != null)
                            objs = (String[])msg.obj;
                        mDataSource.mListener.onCopyFromRemote(objs[0]);
                    }
                }
                break;
                case PLAY_ONSCREEN_SHARED_RES:
                {
                    if(mDataSource.mListener != null) {
                        // Treats any non-zero int as true for both flags.
                        mDataSource.mListener.onScreenSharing(msg.arg1 != 0, msg.arg2 != 0);
                    }
                }
                break;
                case PLAY_ONDISCONNECTED2: {
                    if(mDataSource.mListener != null) {
                        String[] objs = new String[2];
                        if(msg.obj != null)
                            objs = (String[])msg.obj;

                        // Calls the onDisconnected overload that takes a message. The plain
                        // PLAY_ONDISCONNECTED case passes only the code.
                        mDataSource.mListener.onDisconnected(msg.arg1, objs[0]);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void OnKeyDown(int keyCode) {

        native_sendKeyEvent(SW_ACTION_UP, keyCode);
    }

    @Override
    public void OnKeyUp(int keyCode) {

        native_sendKeyEvent(2, keyCode);
    }

    @Override
    public void OnTouchEvent(int pointerid, int count, int[] pointersX, int[] pointersY, float[] pointersPressure, MotionEvent event) {
        // The first argument carries an action code, not a pointer id. It is matched against the
        // SW_ACTION_* values and MotionEvent pointer actions.
        switch (pointerid) {
            case SW_ACTION_DOWN: {

                native_sendTouchEvent(0, count, pointersX, pointersY, pointersPressure);
            }
            break;
            case SW_ACTION_MOVE: {

                native_sendTouchEvent(2, count, pointersX, pointersY, pointersPressure);
            }
            break;
            case SW_ACTION_UP: {

                // On release, the first count slots are reset to -1 before sending action 1. This
                // needs count to be no larger than each array's length, or fill throws.
                Arrays.fill(pointersX, 0, count, -1);
                Arrays.fill(pointersY, 0, count, -1);
                Arrays.fill(pointersPressure, 0, count, -1f);

                native_sendTouchEvent(1, count, pointersX, pointersY, pointersPressure);
            }
            break;

            case SW_ACTION_CANCEL:{
                // Cancel is sent to native code as a release, with the same -1 reset.
                Arrays.fill(pointersX, 0, count, -1);
                Arrays.fill(pointersY, 0, count, -1);
                Arrays.fill(pointersPressure, 0, count, -1f);

                native_sendTouchEvent(1, count, pointersX, pointersY, pointersPressure);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {

                // A secondary finger going down is sent as another down event with the full
                // pointer arrays.
                native_sendTouchEvent(0, count, pointersX, pointersY, pointersPressure);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Pointer-up is forwarded only for business type 0. For other types it is dropped.
                if(mBusinessType == 0){

                    int pointerIndex = event.getActionIndex();
                    // The arrays are indexed by pointer id, not by action index, so the lifted
                    // finger's slot is found through getPointerId.
                    int pointerId = event.getPointerId(pointerIndex);

                    // Ids outside 0..count-1 are not marked, but the arrays are still sent.
                    if(pointerId >= 0 && pointerId < count){
                        pointersX[pointerId] = -1;
                        pointersY[pointerId] = -1;
                        pointersPressure[pointerId] = -1;
                    }

                    native_sendTouchEvent(SW_ACTION_UP, count, pointersX, pointersY, pointersPressure);
                }
            }
            break;
        }
    }

    // private native methods
    private native int native_setLoginParams(String controlIP, int port, int userId, String controlTicket, String padId, int flag);
    private native int native_setPlayParams(String quailtyMode, int needVideo, int needAudio, int localbufferMS, int localbufferpkts, int qalityLevel, int videoQualityLevelReserverd1,
                                            int videoQualityLevelReserved2, int resolutionReserved1, int resolutionReserved2, int mediaControlMode,
                                            int audioReserved1, int audioReserved2);
    private native void native_setId(int id);
    private native void native_setup(int id);
    private native void native_setExtraData(int type, String data);
    /**
     * Takes the packed records from setVideoLevels: count times 11 native-order ints.
     */
    private native int native_setVideoLevels(byte[] videoLevels, int count);
    private native int native_setVideoLevel(int videoLevel);
    private native int native_setVideoLevel2(int encodetype, int width, int height, int videoQuality, int fps, int bitrate);
    private native int native_getVideoLevel();
    private native void native_setFixedResolution(boolean val);
    private native void native_setReconnectable(boolean val);
    private native void native_setBusinessType(int type);
    private native void native_setAutoControlVideoQuality(int type);
    private native int native_sendAudio(int pts, byte[] bufer);
    private native int native_sendVideo(int pts, byte[] buffer);
    private native int native_sendKeyEvent(int action, int keyCode);
    private native int native_start();
    private native void native_stop();
    private native void native_release();
    private native int native_popVideoFrame(DecoderInputBuffer buffer, int timeoutMs);
    private native int native_getVideoFrameCount();

    private native int native_sendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing, float horizontalAccuracy, float speedAccuracy, float bearingAccuracy, String provider);
    private native int native_sendInputAccelerometer(float x, float y, float z);
    private native int native_sendInputAltimeter(float altitude, float pressure);
    private native int native_sendInputGyro(float x, float y, float z);
    private native int native_sendInputMagnetometer(float x, float y, float z);
    private native int native_sendInputGravity(float x, float y, float z);
    private native int native_sendInputCompass(float value, float accuracy, float reserve);
    private native int native_sendInputStepDetector(float value);
    private native int native_sendInputStepCount(float remove);
    private native int native_sendInputLight(float value);
    private native int native_sendInputPressure(float value);
    private native int native_sendInputProximity(float value);
    private native int native_sendInputTemperature(float value);
    private native int native_sendInputGameController(int flag, int button, int ThumbLeftX, int ThumbLeftY, int ThumbRightX, int ThumbRightY,int TriggerLeft,int TriggerRight,int dPad);
    private native int native_popAudioFrame(DecoderInputBuffer buffer, int timeoutMs);
    private native int native_getAudioFrameCount();
    private native void native_saveVideo(String fileName);
    private native void native_saveAudio(String fileName);
    private native void native_saveAV(String fileName);
    private native int native_sendControlGrant(boolean flag);
    private native int native_currentControlMode();
    private native int native_sendInputString(byte[] data);
    private native int native_copyToRemote(byte[] data);
    private native int native_screenSharing(int mode);
    private native int native_AVTransReq(int mode);
    /**
     * pointerid receives the action code that OnTouchEvent chooses: 0 down, 1 up, 2 move.
     */
    private native int native_sendTouchEvent(int pointerid, int count, int[] pointersX, int[] pointersY, float[] pointersPressure);
    /**
     * Receives the zero-filled 8-byte array from keeplive.
     */
    private native int native_sendInputEmpty(byte[] data);
    private native int native_sendTransparentMsgReq(int type, String key, String value);
    private native int native_sendTransparentMsgRes(int status, int taskid, String value);
    private native void native_collectDecodeTime(int decodeTime);
    private native void native_collectVideoRenderer();
}
