/*
 * Reads one int state from slot 0 of a received table.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 4008: state of the TCP stream.
 */
public final class ReplyMessage4008 extends SocketMessage {
    public static ReplyMessage4008 parse(ByteBuffer buffer) {
        // The order is switched on the caller's buffer and stays switched.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ReplyMessage4008 table = new ReplyMessage4008();
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getState() {
        int field = __offset(4);
        // An absent state and a stored 0 both give 0.
        return field != 0 ? bb.getInt(field + bb_pos) : 0;
    }
}
