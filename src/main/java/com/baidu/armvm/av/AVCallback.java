/*
 * Data arrives as a ByteBuffer with an offset and size; exceptions arrive only as an int type.
 */
package com.baidu.armvm.av;

import java.nio.ByteBuffer;

/** Output of the camera/mic encoders: source 1 video, 2 audio. */
public interface AVCallback {
    void handleAVData(int source, ByteBuffer byteBuffer, int offset, int size);

    void exceptionHandler(int type);
}
