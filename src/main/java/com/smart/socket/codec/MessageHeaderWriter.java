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
  public static int writeHeader(FlatBufferBuilder builder, int slot0Value, int slot1Value, long slot2Value) {
    builder.startTable(3);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  public static void addSlot1(FlatBufferBuilder builder, int slot1) {
    builder.addOffset(1, slot1, 0);
  }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) {
    builder.addOffset(0, slot0, 0);
  }

  public static void addSlot2(FlatBufferBuilder builder, long slot2) {
    builder.addLong(2, slot2, 0l);
  }

  public static int finish(FlatBufferBuilder builder) {
    int end = builder.endTable();
    return end;
  }
}
