package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

/**
 * Each call passes the builder first and returns the int from finish, so several headers can be
 * written through one builder.
 */
public final class MessageHeaderWriter extends SocketMessage {
  /**
   * The three slots are added in the order 2, 1, 0, with the long slot first. The count passed to
   * startTable matches the highest slot index plus one.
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
