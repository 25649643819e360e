/*
 * Reads the SDP text (key 4) and its type (key 6) from a FlatBuffers table. parse sets
 * little-endian order on the caller's buffer and binds a new table at the root offset, and an
 * absent string reads as null.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An SDP text and its type.
 */
public final class SdpMessage extends SocketMessage {
    public static SdpMessage parse(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        SdpMessage table = new SdpMessage();
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    public String getSdp() {
        int field = __offset(4);
        return field != 0 ? __string(field + bb_pos) : null;
    }

    public String getType() {
        int field = __offset(6);
        return field != 0 ? __string(field + bb_pos) : null;
    }
}
