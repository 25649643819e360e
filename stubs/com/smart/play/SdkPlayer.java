package com.smart.play;

import android.content.Context;

import com.smart.base.PlayerCallback;
import com.smart.base.RenderSource;
import com.smart.videorender.TcpVideoRender;
import com.smart.videorender.webrtc.PlayInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's native/MediaCodec player: no decoding. Starting it starts its data
 * source (as the player does); a worker then drains the source's video queue and reports the
 * first frame (with the stream size) to the size listener. Touches on the display's view go to
 * the source. Stopping it stops the source.
 */
public class SdkPlayer {
    public interface OnHardDecodeErrorListener {
        void onHardDecodeError(int errorCode, String mime);
    }

    private static final AtomicInteger IDS = new AtomicInteger();
    private final int id = IDS.incrementAndGet();
    private volatile SmartPlayDataSource dataSource;
    private volatile SdkDisplay display;
    private volatile PlayerCallback sizeListener;
    private volatile boolean running;
    private volatile boolean paused;
    private volatile boolean firstFrame;
    private Thread worker;

    public static SdkPlayer create(Context context, int decodeMode) {
        return decodeMode == 1 ? new SdkPlayerSoftImpl() : new SdkPlayer();
    }

    public int getId() { return id; }
    public void setDataSource(SmartPlayDataSource source) { dataSource = source; }
    public void setDisplay(SdkDisplay display) { this.display = display; }
    public void detachDisplay() { attach(null); display = null; }
    public void setOnVideoSizeChangedListener(PlayerCallback listener) { sizeListener = listener; }
    public void setOnPlayerErrorListener(PlayerCallback listener) { }
    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener listener) { }
    public void audioPauseResume(boolean play) { }
    public void removeFirstFrameTimeout() { }
    public void pause() { paused = true; }
    public void resume() { paused = false; }

    /** 0 when started. */
    public synchronized int start() {
        if (running) {
            return 0;
        }
        running = true;
        firstFrame = false;
        worker = new Thread(this::drain, "SdkPlayer-" + id);
        worker.start();
        return 0;
    }

    private void drain() {
        SmartPlayDataSource started = dataSource;
        if (started != null) {
            attach(started);
            started.start();
        }
        DecoderInputBuffer buffer = new DecoderInputBuffer();
        while (running) {
            SmartPlayDataSource source = dataSource;
            if (source != null) {
                PlayInfo.getInstance().setVideoSize(source.getVideoWidth(), source.getVideoHeight());
            }
            if (!paused && source != null && source.popVideoFrame(buffer, 0) > 0) {
                PlayerCallback l = sizeListener;
                if (!firstFrame && l != null) {
                    firstFrame = true;
                    l.onRenderFirstFrame(RenderSource.TCP, source.getVideoWidth(), source.getVideoHeight());
                }
                continue;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void attach(SmartPlayDataSource source) {
        SdkDisplay d = display;
        TcpVideoRender view = d != null ? d.getSurfaceView() : null;
        if (view != null) {
            view.setTouchTarget(source == null ? null : source::onTouchEvent);
        }
    }

    public synchronized void stop() {
        if (running && dataSource != null) {
            dataSource.stop();
        }
        running = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    public void stopByChange() { stop(); }

    public void release() { release(true); }

    public void release(boolean all) {
        stop();
        if (all) {
            dataSource = null;
            sizeListener = null;
        }
    }
}
