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
        table.a(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public long getTime() {
        int field = a(4);
        return field != 0 ? b.getLong(field + a_5) : 0L;
    }

    public String getSessionId() {
        int field = a(6);
        return field != 0 ? b(field + a_5) : null;
    }
}
