package com.smart.socket;

import com.google.flatbuffers.Table;

/**
 * One FlatBuffers table carried in a TLV frame.
 */
public class SocketMessage extends Table {
}
