/*
 * A worker thread drains a queue of preview frames in order, passing each frame to the listener
 * and, when a path is set, appending its bytes to that file. Frames can be added from any thread
 * once start has run. exit queues an end marker, so the frames before it are still handled before
 * the file is closed. The worker clears the shared started flag whenever it stops.
 */
package com.brivitor.libvideorecord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the recorder's video encoder (encoders are not rebuilt here): a thread that takes
 * the preview frames in order, hands each to the listener with its presentation time
 * (frame index / frame rate) and, when a save path is given, appends the raw NV21 frames to it.
 */
public class VideoRecorder extends Thread {
    /**
     * The marker is matched by identity, so an empty frame from a caller is still passed on as a
     * frame.
     */
    private static final byte[] END = new byte[0];

    private final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private final VideoRecordListener listener;
    private final String savePath;
    private final int width;
    private final int height;
    private final int frameRate;
    /**
     * Volatile, so callers see both exit and the worker's own stop without locking.
     */
    private volatile boolean started;

    public VideoRecorder(VideoRecordListener listener, String savePath, int width, int height, int frameRate) {
        setName("VideoRecorder#" + hashCode());
        this.listener = listener;
        this.savePath = savePath;
        this.width = width;
        this.height = height;
        // A rate of zero or less falls back to 20, so the timestamp division never divides by
        // zero.
        this.frameRate = frameRate > 0 ? frameRate : 20;
    }

    @Override
    public synchronized void start() {
        // Set before the thread runs, so frames added right after start are queued rather than
        // dropped.
        started = true;
        super.start();
    }

    public boolean isStarted() {
        return started;
    }

    public void addFrame(byte[] data) {
        if (started && data != null) {
            // The array is queued by reference, so the caller must not refill it until it has been
            // handed on.
            frames.offer(data);
        }
    }

    /** Stops taking frames; those already queued are still handed on before the thread ends. */
    public void exit() {
        if (started) {
            started = false;
            frames.offer(END);
        }
    }

    @Override
    public void run() {
        OutputStream out = null;
        try {
            if (savePath != null) {
                out = new FileOutputStream(savePath);
            }
            long index = 0;
            byte[] frame;
            while ((frame = frames.take()) != END) {
                if (listener != null) {
                    // The time is index * 1,000,000 / frameRate; at 20 fps, frame 3 is at 150,000
                    // µs.
                    listener.onVideoFrame(frame, width, height, index * 1000000L / frameRate);
                }
                if (out != null) {
                    out.write(frame);
                }
                index++;
            }
        } catch (IOException e) {
            // A write error ends the loop, and frames still in the queue are never handed on.
            VRLog.e("VideoRecord", "write frame exception", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            started = false;
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the frames written so far stay
                }
            }
        }
    }
}
