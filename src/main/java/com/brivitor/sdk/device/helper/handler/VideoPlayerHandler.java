/*
 * Decodes an H.264 ("video/avc") stream into the surface of a PlayerSurfaceView using the platform
 * MediaCodec. Frames enter through receiveBuffer. SPS and PPS frames that arrive before decoding
 * starts are stored in the config. Once both are present and updateVideoInfo has supplied a
 * positive width and height, initMediaCodec configures and starts the codec with them as csd-0 and
 * csd-1. Other frames that arrive earlier are queued and fed right after start; later ones are fed
 * on the caller's thread, while run() drains and renders output on its own thread.
 * destroyMediaCodec stops both sides and clears the stored SPS and PPS.
 */
package com.brivitor.sdk.device.helper.handler;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.libcommon.commonutil.LogUtil;
import com.brivitor.sdk.base.widget.PlayerSurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoPlayerHandler implements Runnable {
    /**
     * Frame type codes accepted by receiveBuffer; feedInput maps each one to a MediaCodec buffer
     * flag.
     */
    public static final int I_FRAME = 0;
    public static final int P_FRAME = 1;
    public static final int PPS_FRAME = 2;
    public static final int SPS_FRAME = 3;
    private MediaCodec codec;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private FrameListener listener;
    /**
     * initialized is set as soon as an init attempt passes its guard, but running is set only
     * after codec.start succeeds; running gates both the feed path and the output loop.
     */
    private volatile boolean initialized = false;
    private volatile boolean running = false;
    /**
     * Busy markers that destroyMediaCodec waits on, so the codec is not stopped in the middle of a
     * feed or an output dequeue and release.
     */
    private volatile boolean inInputFeed = false;
    private volatile boolean inRender = false;
    /**
     * Frames received before the codec runs, drained in arrival order once it starts.
     */
    private ConcurrentLinkedQueue<FrameBuffer> pendingFrames = new ConcurrentLinkedQueue<>();
    private VideoConfig config = new VideoConfig();
    private PlayerSurfaceView surfaceView;
    private Thread outputThread;

    long lastInputTime;

    public VideoPlayerHandler(PlayerSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setAccordingListener(FrameListener listener) {
        this.listener = listener;
    }

    /**
     * A new size is stored, and may start the codec, only when either dimension differs; an
     * identical size is logged and ignored. A size change after initialization does not rebuild
     * the codec, because initMediaCodec returns early.
     */
    public void updateVideoInfo(int w, int h) {
        if (w != config.videoWidth || h != config.videoHeight) {
            config.videoWidth = w;
            config.videoHeight = h;
            LogUtil.d("VideoDecoder", "updateVideroInfo ready:" + config.ready());
            if (config.ready()) {
                initMediaCodec();
            }
        } else {
            LogUtil.w("VideoDecoder", "the same parameter value.");
        }
    }

    public void initMediaCodec() {
        if (initialized) {
            LogUtil.w("VideoDecoder", "Already initialized!");
            return;
        }
        // Set before the codec exists, so a failed start is not retried until destroyMediaCodec,
        // unless the surface was not yet valid.
        initialized = true;

        MediaFormat format = MediaFormat.createVideoFormat("video/avc", config.videoWidth, config.videoHeight);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(config.spsBuffer));
        format.setByteBuffer("csd-1", ByteBuffer.wrap(config.ppsBuffer));
        // The input size hint is width × height × 2 bytes, for example 1280 × 720 gives 1,843,200.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, config.videoWidth * config.videoHeight * 2);

        // If creation throws, the null check below skips configuration and initialized stays true.
        try {
            codec = MediaCodec.createDecoderByType("video/avc");
        } catch (IOException e) {
            LogUtil.e("VideoDecoder", "MediaCodec.createDecoderByType");
        }

        if (null != codec) {
            try {
                Surface surface = surfaceView.getHolder().getSurface();
                LogUtil.d("VideoDecoder", "nativeWindow valid:" + surface.isValid());
                // With no valid surface the codec is released and the flag cleared, so the next
                // ready SPS or PPS tries again.
                if (surface.isValid()) {
                    codec.configure(format, surfaceView.getHolder().getSurface(), null, 0);
                    codec.start();
                    running = true;
                    LogUtil.d("VideoDecoder", "MediaCodec start.");

                    // The output thread starts before the backlog is fed, so decoded frames are
                    // drained while queued input is submitted.
                    outputThread = new Thread(this);
                    outputThread.setName("MediaCodec.releaseBuffer");
                    outputThread.start();

                    // The backlog is fed on the calling thread; null or empty buffers are dropped.
                    while (!pendingFrames.isEmpty()) {
                        FrameBuffer frame = pendingFrames.poll();
                        if (frame != null && frame.buffer != null && frame.buffer.length != 0) {
                            inInputFeed = true;
                            feedInput(frame.buffer, frame.frameType);
                            inInputFeed = false;
                        }
                    }
                } else {
                    codec.release();
                    codec = null;
                    initialized = false;
                }
            } catch (Exception e) {
                // After a failure in configure, start or feeding, initialized stays true, so later
                // SPS or PPS frames reach initMediaCodec but return early until destroyMediaCodec
                // resets the flag.
                running = false;
                LogUtil.e("VideoDecoder", "MediaCodec start working wrong.");
            }
        }
    }

    /**
     * Synchronized so config updates, codec start and input feeding from several threads do not
     * interleave. Once running is true, SPS and PPS frames are no longer captured into the config
     * but are fed to the codec like other frames.
     */
    public synchronized void receiveBuffer(ByteBuffer buf, int frameType) {
        // The buffer is consumed: its position moves to its limit.
        byte[] dataBuf = transformByteArray(buf);
        //初始化MediaCodec所需的SPS/PPS帧
        if (frameType == PPS_FRAME && !running) {
            config.ppsBuffer = dataBuf;
            LogUtil.d("VideoDecoder", "updateVideoInfo pps:" + config.ready());
            if (config.ready()) {
                initMediaCodec();
            }
            return;
        }
        if (frameType == SPS_FRAME && !running) {
            config.spsBuffer = dataBuf;
            LogUtil.d("VideoDecoder", "updateVideoInfo sps:" + config.ready());
            if (config.ready()) {
                initMediaCodec();
            }
            return;
        }

        if (!running) {
            // These frames stay queued until the codec starts or destroyMediaCodec clears the
            // queue.
            pendingFrames.add(new FrameBuffer(dataBuf, frameType));
        } else {
            inInputFeed = true;
            feedInput(dataBuf, frameType);
            inInputFeed = false;
        }
    }

    private void feedInput(byte[] buf, int frameType) {
        try {
            lastInputTime = System.currentTimeMillis();
            //dequeueInputBuffer（time）需要传入一个时间值，-1表示一直等待，0表示不需要等待，马上返回-1
            int inIndex = codec.dequeueInputBuffer(150);
            while (inIndex < 0 && running) {
                inIndex = codec.dequeueInputBuffer(150);
                LogUtil.e("VideoDecoder", "wait mMediaCodec.dequeueInputBuffer");
            }
            if (!running && inIndex < 0) return;
            long currentTime = System.currentTimeMillis();
            if (null == listener) {
                LogUtil.e("VideoDecoder", "mAccordingListener==null");
            }
            //如果返回值大于等于0，说明可以用，取出来用
            ByteBuffer serviceBuf;
            // getInputBuffer(index) exists from API 21; older releases index the array returned by
            // getInputBuffers().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                serviceBuf = codec.getInputBuffer(inIndex);
            } else {
                serviceBuf = codec.getInputBuffers()[inIndex];
            }
            //往里面写数据
            serviceBuf.put(buf, 0, buf.length);

            int frameFlag = 0;
            switch (frameType) {
                case SPS_FRAME:
                case PPS_FRAME:
                    frameFlag = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                    break;
                case I_FRAME:
                    frameFlag = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    break;
            }

            LogUtil.e("VideoDecoder", "input frame state ：" + inIndex);
            //将数据提交给解码器
            codec.queueInputBuffer(inIndex, 0, buf.length, 0, frameFlag);
        } catch (Exception e) {
            LogUtil.d("crash", e.getMessage() + "");
        }
    }

    /**
     * Output loop on the thread started by initMediaCodec. It ends when running turns false or
     * when any codec call throws. Every negative dequeue result, including the try-again,
     * format-changed and buffers-changed codes, leads to a 10 ms sleep.
     */
    @Override
    public void run() {
        try {
            while (running) {
                inRender = true;
                //dequeueOutputBuffer(bufferInfo，time)time如同dequeueInputBuffer
                int outIndex = codec.dequeueOutputBuffer(bufferInfo, 150);
                //如果返回值大于等于0，说明可以用
                if (outIndex >= 0) {
                    LogUtil.e("VideoDecoder", "    decode frame state ：" + outIndex);
                    //渲染到Surface并释放回解码器
                    codec.releaseOutputBuffer(outIndex, true);
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        LogUtil.print(e.getMessage());
                    }
                }
                inRender = false;
            }
        } catch (Exception e) {
            inRender = false;
            LogUtil.d("crash", e.getMessage() + "");
        }
    }

    /**
     * Clears running first so the feed retry loop and the output loop stop, then loops until
     * neither busy marker is set before stopping and releasing the codec. If stop or release
     * throws it returns false and leaves the thread and the queue untouched. Width and height are
     * kept, so a fresh SPS and PPS are enough to start again.
     */
    public boolean destroyMediaCodec() {
        running = false;
        initialized = false;
        config.clear();
        LogUtil.d("VideoDecoder", "destoryMediaCodec!!!!!inPlug:" + inInputFeed + " inRender:" + inRender);
        try {
            while (inInputFeed || inRender) {
                LogUtil.d("VideoDecoder", "destoryMediaCodec!!!!!inPlug:" + inInputFeed + " inRender:" + inRender);
            }
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
            if (outputThread != null && !outputThread.isInterrupted()) {
                outputThread.interrupt();
                outputThread = null;
            }
            pendingFrames.clear();
        } catch (Exception e) {
            LogUtil.e("VideoDecoder", "destroyMediaCodec");
            return false;
        }
        return true;
    }

    public interface FrameListener {
    }

    /**
     * Codec start parameters. ready() needs both parameter sets and a positive size: 1920 × 1080
     * with SPS and PPS set is ready, while a width of 0 is not.
     */
    class VideoConfig {
        public byte[] ppsBuffer;
        public byte[] spsBuffer;
        public int videoWidth;
        public int videoHeight;

        public boolean ready() {
            return spsBuffer != null && ppsBuffer != null && videoWidth > 0 && videoHeight > 0;
        }

        public void clear() {
            ppsBuffer = null;
            spsBuffer = null;
        }
    }

    /**
     * Copies from the current position up to the limit.
     */
    public byte[] transformByteArray(ByteBuffer byteBuffer) {
        // With nothing remaining the result is an empty array; receiveBuffer still stores or feeds
        // it, and only the pending-frame drain skips empty frames.
        byte[] data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data);
        return data;
    }

    /**
     * The copied bytes and type of a frame queued before the codec starts.
     */
    final class FrameBuffer {
        byte[] buffer;
        int frameType;

        public FrameBuffer(byte buffer[], int frameType) {
            this.buffer = buffer;
            this.frameType = frameType;
        }
    }
}
