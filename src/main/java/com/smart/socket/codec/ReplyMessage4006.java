/*
 * Reads three ints (type, state and sample rate) from slots 0, 1 and 2 of a received table, each 0
 * when absent.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 4006: state of an audio/video channel of the phone (type, state, sample rate).
 */
public final class ReplyMessage4006 extends SocketMessage {
    public static ReplyMessage4006 parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ReplyMessage4006 table = new ReplyMessage4006();
        // The root offset is read at the buffer's current position and added to it, so the message
        // need not start at index 0 of the buffer.
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getType() {
        int field = __offset(4);
        return field != 0 ? bb.getInt(field + bb_pos) : 0;
    }

    public int getState() {
        int field = __offset(6);
        return field != 0 ? bb.getInt(field + bb_pos) : 0;
    }

    public int getSampleRate() {
        int field = __offset(8);
        return field != 0 ? bb.getInt(field + bb_pos) : 0;
    }
}
