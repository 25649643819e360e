package com.smart.socket;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * One FlatBuffers table carried in a TLV frame. The codec readers use the short member names of
 * the SDK's FlatBuffers runtime: a_5 is the table position, b the buffer, a(int) the field lookup,
 * b(int) a string and a(int, ByteBuffer) the reset.
 */
public class SocketMessage extends Table {
    protected int a_5;
    protected ByteBuffer b;

    protected int a(int vtableOffset) {
        return __offset(vtableOffset);
    }

    protected String b(int offset) {
        return __string(offset);
    }

    protected void a(int position, ByteBuffer buffer) {
        __reset(position, buffer);
        a_5 = position;
        b = buffer;
    }
}
