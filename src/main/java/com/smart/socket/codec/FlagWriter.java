package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class FlagWriter extends SocketMessage {
  /**
   * The two boolean slots pass true as the third argument, where the int and long slots pass 0.
   */
  public static int writeFlags(FlatBufferBuilder builder, boolean slot0Value, boolean slot1Value, int slot2Value, long slot3Value) {
    builder.startTable(4);
    addSlot3(builder, slot3Value);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  public static void addSlot1(FlatBufferBuilder builder, boolean slot1) {
    builder.addBoolean(1, slot1, true);
  }

  public static void addSlot0(FlatBufferBuilder builder, boolean slot0) {
    builder.addBoolean(0, slot0, true);
  }

  public static void addSlot2(FlatBufferBuilder builder, int slot2) {
    builder.addOffset(2, slot2, 0);
  }

  /**
   * The long slot 3 is added first in writeFlags.
   */
  public static void addSlot3(FlatBufferBuilder builder, long slot3) {
    builder.addLong(3, slot3, 0l);
  }

  public static int finish(FlatBufferBuilder builder) {
    int end = builder.endTable();
    return end;
  }
}
