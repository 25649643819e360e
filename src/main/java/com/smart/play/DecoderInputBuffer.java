/*
 * Mutable frame holder with public fields; the no-argument form leaves data null, and both forms
 * leave timeUs at 0.
 */
package com.smart.play;

/**
 * One encoded or decoded media frame handed between the data source and the decoder.
 */
public class DecoderInputBuffer {
    public byte[] data;
    public long timeUs;

    public DecoderInputBuffer() {
    }

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }
}
