/*
 * Binds a reader to a received buffer and reads two optional strings from slots 0 and 1.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 2007: a pass-through message from a service in the phone: the text (payload) and the service name
 * (message).
 */
public final class ControlMessage extends SocketMessage {
    public static ControlMessage parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ControlMessage table = new ControlMessage();
        // The root offset is relative to the buffer's current position, so that position must sit
        // at the first byte of the table data.
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public String getPayload() {
        int field = __offset(4);
        return field != 0 ? __string(field + bb_pos) : null;
    }

    public String getMessage() {
        int field = __offset(6);
        return field != 0 ? __string(field + bb_pos) : null;
    }
}
