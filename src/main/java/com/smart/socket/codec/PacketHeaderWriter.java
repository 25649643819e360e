package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class PacketHeaderWriter extends SocketMessage {
  /**
   * This has the same layout as MessageHeaderWriter. Slots 2, 1, 0 are added in that order, and
   * the long is last in the parameter list but first added.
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
