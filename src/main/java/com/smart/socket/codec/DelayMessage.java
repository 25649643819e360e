/*
 * Reads a delay echo: a long time in slot 0 and a session id string in slot 1, which read as 0 or
 * null when absent.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 2009: echo of a delay probe (send time, session).
 */
public final class DelayMessage extends SocketMessage {
    public static DelayMessage parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        DelayMessage table = new DelayMessage();
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public long getTime() {
        int field = __offset(4);
        // getLong reads eight little-endian bytes because parse set the buffer's order.
        return field != 0 ? bb.getLong(field + bb_pos) : 0L;
    }

    public String getSessionId() {
        int field = __offset(6);
        return field != 0 ? __string(field + bb_pos) : null;
    }
}
