package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class SessionWriter extends SocketMessage {
  /**
   * Twelve slots are used, and startTable receives 12. They are added from 11 down to 0, with the
   * long slot 11 first. Slots 8, 9 and 10 use addOffset, and the other int slots use addInt.
   */
  public static int writeSession(FlatBufferBuilder builder, int slot0Value, int slot1Value, int slot2Value, int slot3Value, int slot4Value, int slot5Value, int slot6Value, int slot7Value, int slot8Value, int slot9Value, int slot10Value, long slot11Value) {
    builder.startTable(12);
    addSlot11(builder, slot11Value);
    addSlot10(builder, slot10Value);
    addSlot9(builder, slot9Value);
    addSlot8(builder, slot8Value);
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

  /**
   * Slots 8, 9 and 10 go through addOffset, unlike slots 0 to 7.
   */
  public static void addSlot8(FlatBufferBuilder builder, int slot8) {
    builder.addOffset(8, slot8, 0);
  }

  public static void addSlot1(FlatBufferBuilder builder, int slot1) {
    builder.addInt(1, slot1, 0);
  }

  public static void addSlot7(FlatBufferBuilder builder, int slot7) {
    builder.addInt(7, slot7, 0);
  }

  public static void addSlot9(FlatBufferBuilder builder, int slot9) {
    builder.addOffset(9, slot9, 0);
  }

  public static void addSlot2(FlatBufferBuilder builder, int slot2) {
    builder.addInt(2, slot2, 0);
  }

  public static void addSlot4(FlatBufferBuilder builder, int slot4) {
    builder.addInt(4, slot4, 0);
  }

  public static void addSlot6(FlatBufferBuilder builder, int slot6) {
    builder.addInt(6, slot6, 0);
  }

  public static void addSlot10(FlatBufferBuilder builder, int slot10) {
    builder.addOffset(10, slot10, 0);
  }

  public static void addSlot0(FlatBufferBuilder builder, int slot0) {
    builder.addInt(0, slot0, 0);
  }

  public static void addSlot3(FlatBufferBuilder builder, int slot3) {
    builder.addInt(3, slot3, 0);
  }

  public static void addSlot5(FlatBufferBuilder builder, int slot5) {
    builder.addInt(5, slot5, 0);
  }

  public static void addSlot11(FlatBufferBuilder builder, long slot11) {
    builder.addLong(11, slot11, 0l);
  }

  /**
   * The writer returns this value as is.
   */
  public static int finish(FlatBufferBuilder builder) {
    int end = builder.endTable();
    return end;
  }
}
