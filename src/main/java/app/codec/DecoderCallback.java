/*
 * Callback through which the decoder reports errors with numeric codes, output size and format
 * changes, per-frame latency and the chosen codec's name.
 */
package app.codec;

import android.media.MediaFormat;

public interface DecoderCallback {
    void onError(int code, Exception e);
    void onVideoSizeChanged(int width, int height);
    void onFrameLatency(int latencyMs);
    void onCodecCreated(String codecName);
    void onOutputFormatChanged(MediaFormat format);
}
