package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 4008: state of the TCP stream.
 */
public final class ReplyMessage4008 extends SocketMessage {
    public static ReplyMessage4008 parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ReplyMessage4008 table = new ReplyMessage4008();
        table.a(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getState() {
        int field = a(4);
        return field != 0 ? b.getInt(field + a_5) : 0;
    }
}
