/*
 * Carries one frame between the DataSource queue and the decoder. The constructor and copyFrom
 * keep array references, so two buffers can share one data array.
 */
package com.nortetec.play;

/** One video frame waiting for the decoder: data, its pts and the pts up to which frames are dropped. */
public class DecoderInputBuffer {
    public byte[] data;
    public long pts;
    public long discardPts;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        return data != null && data.length > 0;
    }

    public void copyFrom(DecoderInputBuffer other) {
        data = other.data;
        pts = other.pts;
        discardPts = other.discardPts;
    }

    public void reset() {
        data = null;
        pts = 0;
        discardPts = 0;
    }
}
