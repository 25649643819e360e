/*
 * Defines what a cloud phone's stream transport must provide. A subclass starts and stops the
 * connection, hands encoded video and audio frames to the player through the pop methods, and
 * carries the user's keys, sensors, text and messages back through the send methods. The base
 * stores only the two stream formats, the two change listeners and the id. The formats are
 * volatile so a transport thread that sets them and a decoder thread that reads them see the
 * latest value. The lock and started flag are protected so subclasses can share them.
 */
package com.fenvitia.play;

/**
 * Source of one cloud phone's streams and the channel of its input. Holds the stream formats and
 * the listeners told when a stream starts or changes; the transport is the subclass's.
 */
public abstract class DataSource {

    /**
     * The source itself is passed, so one listener can serve several sources and tell them apart,
     * for example by getId.
     */
    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource source);
    }

    /**
     * Size changes carry the picture's new width and height. onScreenRotation carries the cloud
     * phone's orientation, and ScreenHelper maps those values to portrait or landscape.
     */
    public interface OnVideoStreamChangedListener {
        void onVideoStreamChanged(DataSource source, int width, int height);

        void onScreenRotation(DataSource source, int screenOrientation);
    }

    protected final Object lock = new Object();
    protected boolean started;
    /**
     * setId is package-private, so only classes in com.fenvitia.play can assign the id; until then
     * it is 0.
     */
    protected int mId;
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener;
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener;
    /**
     * Both formats stay null until the subclass calls setVideoFormat or setAudioFormat, so readers
     * must handle null before a stream has started.
     */
    private volatile Format mVideoFormat;
    private volatile Format mAudioFormat;

    void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener listener) {
        mOnAudioStreamChangedListener = listener;
    }

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener listener) {
        mOnVideoStreamChangedListener = listener;
    }

    public Format getVideoFormat() {
        return mVideoFormat;
    }

    public Format getAudioFormat() {
        return mAudioFormat;
    }

    protected void setVideoFormat(Format format) {
        mVideoFormat = format;
    }

    protected void setAudioFormat(Format format) {
        mAudioFormat = format;
    }

    protected abstract long getRef();

    /**
     * The int results of the abstract calls are the subclass's own status codes; the base gives
     * them no meaning.
     */
    public abstract int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels);

    public abstract int setVideoLevel(int videoLevel);

    /**
     * Sets the stream directly from encode type, size, quality, frame rate and bit rate instead of
     * from one of the levels given to setVideoLevels.
     */
    public abstract int setVideoLevel(int encodetype, int width, int height, int videoQuality, int fps, int bitrate);

    public abstract int getVideoLevel();

    public abstract void setFixedResolution(boolean val);

    public abstract int requestBack();

    public abstract int requestHome();

    public abstract int requestMenu();

    public abstract int sendAudio(int pts, byte[] buffer);

    public abstract int sendVideo(int pts, byte[] buffer);

    public abstract int sendKeyEvent(int action, int keyCode);

    public abstract int sendInputLocation(float latitude, float longitude, float altitude, float speed, float bearing,
                                          float horizontalAccuracy, float speedAccuracy, float bearingAccuracy, String provider);

    public abstract int sendInputAccelerometer(float x, float y, float z);

    public abstract int sendInputAltimeter(float altitude, float pressure);

    public abstract int sendInputGyro(float x, float y, float z);

    public abstract int sendInputMagnetometer(float x, float y, float z);

    public abstract int sendInputGravity(float x, float y, float z);

    public abstract int sendInputCompass(float value, float accuracy, float reserve);

    public abstract int sendInputStepDetector(float value);

    public abstract int sendInputStepCount(float value);

    public abstract int sendInputLight(float value);

    public abstract int sendInputPressure(float value);

    public abstract int sendInputProximity(float value);

    public abstract int sendInputTemperature(float value);

    public abstract int sendInputGameController(int flag, int button, int thumbLeftX, int thumbLeftY, int thumbRightX,
                                                int thumbRightY, int triggerLeft, int triggerRight, int dPad);

    public abstract int start();

    public abstract void stop();

    public abstract int sendControlGrant(boolean val);

    public abstract int currentControlMode();

    /**
     * Text goes as raw bytes, so the caller chooses its encoding.
     */
    public abstract int sendInputString(byte[] data);

    public abstract int copyToRemote(byte[] data);

    public abstract int screenSharing(int mode);

    public abstract int AVTransReq(int index);

    public abstract int screenCast(int index);

    public abstract int sendTransparentMsgReq(int type, String key, String value);

    public abstract int sendTransparentMsgReq(int type, byte[] key, String value);

    public abstract int sendTransparentMsgRes(int status, int taskid, String value);

    protected abstract void collectDecodeTime(int decodeTime);

    protected abstract void collectVideoRenderer();

    /**
     * Fills buffer with the next encoded video frame, waiting at most timeoutMs; the caller can
     * check haveData afterwards. The audio pair below works the same way.
     */
    protected abstract int popVideoFrame(DecoderInputBuffer buffer, int timeoutMs);

    protected abstract int getVideoFrameCount();

    protected abstract int popAudioFrame(DecoderInputBuffer buffer, int timeoutMs);

    protected abstract int getAudioFrameCount();

    public abstract void release();

    /**
     * Returns the handler that SWVideoDisplay.setKeyEventHandler accepts, through which touches
     * and keys reach the cloud phone.
     */
    protected abstract SWKeyEvent getKeyEventHandler();

    protected abstract int recordVideo(String path);
}
