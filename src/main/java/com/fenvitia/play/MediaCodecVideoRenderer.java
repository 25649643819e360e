/*
 * Decodes video straight to a Surface, so setSurface must be called before start because
 * configureCodec passes the surface to the codec. Each drained output buffer is released for
 * rendering at once, its decode latency is reported to the data source, and the player is told
 * once when the first frame is rendered.
 */
package com.fenvitia.play;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.util.LinkedList;

public class MediaCodecVideoRenderer extends MediaCodecRenderer {
    private static final String TAG = "MediaCodecVideoRenderer-j";

    private LinkedList<DecodeTimestamp> decodeTimeList;
    private int totalDecodeTime;
    private Surface surface;
    private SWPlayerHardImpl player;

    /**
     * Starts true and is cleared by the first output buffer, so renderedFirstFrame fires once per
     * renderer instance.
     */
    private boolean _renderedFirstFrame = true;

    /*package*/ MediaCodecVideoRenderer(SWPlayerHardImpl player) {
        decodeTimeList = new LinkedList<DecodeTimestamp>();
        totalDecodeTime = 0;
        surface = null;
        this.player = player;
    }

    @Override
    protected void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    protected Format getFormat(DataSource source) {
        return source.getVideoFormat();
    }

    @Override
    protected void configureCodec(MediaCodec codec, Format format) {
        SWLog.i(TAG, "id:" + mId + ", configureCodec, width:" + format.width + ", height:" + format.height);
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(format.sampleMimeType, format.width, format.height);
        setCsdBuffers(mediaFormat, format.initializationData);
        int maxInputSize = getMaxInputSize(format.width, format.height);
        // A non-positive size, returned for one specific Build.MODEL value, leaves the key unset
        // and the codec's own default in place.
        if (maxInputSize > 0) {
            mediaFormat.setInteger("max-input-size", maxInputSize);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        }

        codec.configure(mediaFormat, surface, null, 0);
    }

    @Override
    protected void processOutputFormat(MediaFormat format) {
    }

    @Override
    protected boolean processOutputBuffer(MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int index) {
        long releaseTime = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ the release timestamp is System.nanoTime(), asking the codec to show the
            // frame now; before 21 the frame is released with render set to true.
            renderOutputBufferV21(codec, index, releaseTime, System.nanoTime());
        } else {
            renderOutputBuffer(codec, index, releaseTime);
        }
        // presentationTimeUs carries the wall-clock time at which the input was queued
        int decodeTime = (int) (System.currentTimeMillis() - bufferInfo.presentationTimeUs);
        dataSource.collectDecodeTime(decodeTime);

        if (_renderedFirstFrame) {
            _renderedFirstFrame = false;
            player.renderedFirstFrame();
        }

        return true;
    }

    private void renderOutputBuffer(MediaCodec codec, int index, long releaseTimeNs) {
        TraceUtil.beginSection("releaseOutputBuffer");
        codec.releaseOutputBuffer(index, true);
        TraceUtil.endSection();
    }

    @TargetApi(21)
    private void renderOutputBufferV21(MediaCodec codec, int index, long presentationTimeUs,
                                       long releaseTimeNs) {
        TraceUtil.beginSection("releaseOutputBuffer");
        codec.releaseOutputBuffer(index, releaseTimeNs) ;
        TraceUtil.endSection();
    }

    private static int getMaxInputSize(int width, int height) {
        if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
            return -1;
        }
        // For 1280x720: 80 * 45 blocks of 16x16, times 256, is 921600, and 3/4 of that gives
        // 691200 bytes.
        return Util.ceilDivide(width, 16) * Util.ceilDivide(height, 16) * 16 * 16 * 3 / 4;
    }
}
