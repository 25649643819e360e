/*
 * Implementers must handle onError and onFirstFrame. The three defaults have empty bodies, so
 * their events are dropped unless overridden.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;

/** Events of a hardware video decoder. */
public interface IVideoDecoderCallBack {
    void onError(int method, Exception exception);

    void onFirstFrame(int videoWidth, int videoHeight);

    default void onDecodeName(String name) {}

    default void onFrameChanged(MediaFormat format) {}

    default void collectDecodeTime(int decodeTime) {}
}
