/*
 * Reads a single int from slot 0 of a received table.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 2013: the position of the phone's input box.
 */
public final class ReplyMessage2013 extends SocketMessage {
    public static ReplyMessage2013 parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ReplyMessage2013 table = new ReplyMessage2013();
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getValue() {
        int field = __offset(4);
        // This returns 0 both when slot 0 is absent and when it holds 0, so a caller cannot tell
        // the two apart.
        return field != 0 ? bb.getInt(field + bb_pos) : 0;
    }
}
