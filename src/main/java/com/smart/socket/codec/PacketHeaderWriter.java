/*
 * Builds a three-slot FlatBuffers table of text and session id offsets plus a long time, returning
 * endTable's offset without finishing the buffer.
 */
package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class PacketHeaderWriter extends SocketMessage {
  /**
   * Build both offsets before calling, as no object can be created inside an open table; a zero
   * time equals the default and is not stored.
   */
  public static int writeHeader(FlatBufferBuilder builder, int textOffset, int sessionIdOffset, long time) {
    builder.startTable(3);
    addTime(builder, time);
    addSessionId(builder, sessionIdOffset);
    addText(builder, textOffset);
    return finish(builder);
  }

  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
    builder.addOffset(1, sessionIdOffset, 0);
  }

  public static void addText(FlatBufferBuilder builder, int textOffset) {
    builder.addOffset(0, textOffset, 0);
  }

  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(2, time, 0l);
  }

  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
}
