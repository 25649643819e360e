package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class ChannelConfigWriter extends SocketMessage {
  /**
   * There are eight slots, and startTable receives 8. The long slot 7 is added first and slot 0
   * last. Slots 3, 4 and 6 go through addInt, while slots 0, 1, 2 and 5 go through
   * addOffset.
   */
  public static int writeConfig(FlatBufferBuilder builder, int slot0Value, int slot1Value, int slot2Value, int slot3Value, int slot4Value, int slot5Value, int slot6Value, long slot7Value) {
    builder.startTable(8);
    addSlot7(builder, slot7Value);
    addSlot6(builder, slot6Value);
    addSlot5(builder, slot5Value);
    addSlot4(builder, slot4Value);
    addSlot3(builder, slot3Value);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  public static void addSlot1(FlatBufferBuilder builder, int slot1) {
    builder.addOffset(1, slot1, 0);
  }

  public static void addSlot4(FlatBufferBuilder builder, int slot4) {
    builder.addInt(4, slot4, 0);
  }

  /**
   * Unlike every other int slot here, slot 3 passes 1 instead of 0 as the third argument.
   */
  public static void addSlot3(FlatBufferBuilder builder, int slot3) {
    builder.addInt(3, slot3, 1);
  }

  public static void addSlot2(FlatBufferBuilder builder, int slot2) {
    builder.addOffset(2, slot2, 0);
  }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) {
    builder.addOffset(0, slot0, 0);
  }

  public static void addSlot6(FlatBufferBuilder builder, int slot6) {
    builder.addInt(6, slot6, 0);
  }

  public static void addSlot5(FlatBufferBuilder builder, int slot5) {
    builder.addOffset(5, slot5, 0);
  }

  public static void addSlot7(FlatBufferBuilder builder, long slot7) {
    builder.addLong(7, slot7, 0l);
  }

  /**
   * The returned int is what the writer methods hand back to their callers.
   */
  public static int finish(FlatBufferBuilder builder) {
    int end = builder.endTable();
    return end;
  }
}
