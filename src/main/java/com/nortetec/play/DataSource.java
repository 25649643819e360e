/*
 * Base of a TCP-route stream. A bounded, thread-safe frame queue links the side that pushes
 * received frames to the player that pops them with a timeout. Public fields hold the stream size,
 * decoder info and tracking data for other classes to read and write. Subclasses supply start,
 * stop, the key handler and the video format, and release empties the queue.
 */
package com.nortetec.play;

import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.nortetec.base.util.CommonStates;

import org.json.JSONObject;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The stream a TCP-route player plays: video frames queued by the receiving side (pushVideoFrame)
 * and taken by the player (popVideoFrame), plus the stream's state the player reports into.
 */
public abstract class DataSource {

    public interface OnVideoStreamChangedListener {
        void onVideoStreamChanged(DataSource source, int width, int height, boolean isBlankScreen);

        void onScreenRotation(DataSource source, int rotationDegrees);
    }

    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource source);
    }

    /** What the player learns of the device and its decoder, for the reports. */
    public static class BaseInfo {
        public static class ClientOsInfo {
            private String decodeName;

            public void setDecodeName(String name) { decodeName = name; }
            public String getDecodeName() { return decodeName; }
        }

        private final ClientOsInfo clientOsInfo = new ClientOsInfo();
        private String outputFormat;

        public ClientOsInfo getClientOsInfo() { return clientOsInfo; }
        public void setOutputFormat(String format) { outputFormat = format; }
        public String getOutputFormat() { return outputFormat; }
    }

    /** Events of the player for the SDK. */
    public interface InternalListener {
        void onFirstFrameRendered(String event, String msg, boolean firstVideoReceived);

        void errCodeNotify(int code);
    }

    public BaseInfo baseInfo = new BaseInfo();
    public CommonStates commonStates;
    public InternalListener internalListener;
    public JSONObject sdkTrackingData = new JSONObject();
    public int videoWidth;
    public int videoHeight;
    protected int id;
    /**
     * Sum and count of decode times are kept together so that the average is the sum divided by
     * the count. Times of 10, 12 and 14 give 36 over 3, an average of 12.
     */
    protected long decodeTimeSum;
    protected int decodeCount;
    protected OnVideoStreamChangedListener videoStreamChangedListener;
    protected OnAudioStreamChangedListener audioStreamChangedListener;
    /**
     * Holds at most 2048 frames. A push beyond that is refused rather than waited on, and the
     * blocking queue lets push and pop run on different threads.
     */
    private final LinkedBlockingQueue<DecoderInputBuffer> frames = new LinkedBlockingQueue<>(2048);

    public void setId(int id) { this.id = id; }

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener l) { videoStreamChangedListener = l; }

    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener l) { audioStreamChangedListener = l; }

    public abstract int start();

    public abstract void stop();

    public abstract SWKeyEvent getKeyEventHandler();

    public abstract TcpVideoDecoder.VideoFormat getTcpVideoFormat();

    public void release() {
        frames.clear();
    }

    /** Queues a received frame; false when the queue is full. */
    public boolean pushVideoFrame(byte[] data, long pts) {
        DecoderInputBuffer buffer = new DecoderInputBuffer(data);
        buffer.pts = pts;
        // The caller's array is kept, not copied, so later writes to it show up in the queued
        // frame.
        return frames.offer(buffer);
    }

    /** Takes the next frame into buffer, waiting up to timeoutMs; returns its size, 0 when none came. */
    public int popVideoFrame(DecoderInputBuffer buffer, int timeoutMs) {
        try {
            // poll waits at most timeoutMs. A timeout, a frame with null data and an interrupt all
            // return 0, so the result can't tell them apart.
            DecoderInputBuffer next = frames.poll(timeoutMs, TimeUnit.MILLISECONDS);
            if (next == null) {
                return 0;
            }
            // copyFrom shares the frame's array with buffer rather than copying bytes.
            buffer.copyFrom(next);
            return next.data == null ? 0 : next.data.length;
        } catch (InterruptedException e) {
            // Catching the interrupt cleared the thread's flag; setting it again lets the calling
            // thread still see it and stop.
            Thread.currentThread().interrupt();
            return 0;
        }
    }

    public void collectDecodeTime(int decodeTime) {
        decodeTimeSum += decodeTime;
        decodeCount++;
    }
}
