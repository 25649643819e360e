/*
 * Reads an error reply: an int code in slot 0 and a message string in slot 1.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 1099: the stream server's error code and message.
 */
public final class ReplyMessage1099 extends SocketMessage {
    public static ReplyMessage1099 parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ReplyMessage1099 table = new ReplyMessage1099();
        // Little-endian order must be set first, since the root offset and every field are stored
        // that way. The change stays on the caller's buffer.
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public int getCode() {
        int field = __offset(4);
        return field != 0 ? bb.getInt(field + bb_pos) : 0;
    }

    public String getMessage() {
        int field = __offset(6);
        return field != 0 ? __string(field + bb_pos) : null;
    }
}
