/*
 * Holds one frame's bytes. copyFrom clones the other buffer's array, so later changes to either
 * buffer's bytes do not reach the other, and reset leaves haveData false.
 */
package com.fenvitia.play;

/** One encoded frame taken from the data source, waiting for the decoder. */
public class DecoderInputBuffer {
    public byte[] data;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        return data != null && data.length > 0;
    }

    public void copyFrom(DecoderInputBuffer other) {
        data = other.data == null ? null : other.data.clone();
    }

    public void reset() {
        data = null;
    }
}
