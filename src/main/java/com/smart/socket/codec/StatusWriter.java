package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class StatusWriter extends SocketMessage {
  /**
   * Six slots are used, with the long slot 5 added first. Only slot 4 goes through addOffset, and
   * slots 0 to 3 use addInt.
   */
  public static int writeStatus(FlatBufferBuilder builder, int slot0Value, int slot1Value, int slot2Value, int slot3Value, int slot4Value, long slot5Value) {
    builder.startTable(6);
    addSlot5(builder, slot5Value);
    addSlot4(builder, slot4Value);
    addSlot3(builder, slot3Value);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  /**
   * Slot 4 is the one int slot written through addOffset rather than addInt.
   */
  public static void addSlot4(FlatBufferBuilder builder, int slot4) {
    builder.addOffset(4, slot4, 0);
  }

  public static void addSlot1(FlatBufferBuilder builder, int slot1) {
    builder.addInt(1, slot1, 0);
  }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) {
    builder.addInt(0, slot0, 0);
  }

  public static void addSlot2(FlatBufferBuilder builder, int slot2) {
    builder.addInt(2, slot2, 0);
  }

  public static void addSlot3(FlatBufferBuilder builder, int slot3) {
    builder.addInt(3, slot3, 0);
  }

  public static void addSlot5(FlatBufferBuilder builder, long slot5) {
    builder.addLong(5, slot5, 0l);
  }

  /**
   * The value returned here is passed back unchanged by writeStatus.
   */
  public static int finish(FlatBufferBuilder builder) {
    int end = builder.endTable();
    return end;
  }
}
