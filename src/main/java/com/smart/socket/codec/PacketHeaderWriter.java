package com.smart.socket.codec;

public final class PacketHeaderWriter extends a.a.a.c_2 {
  /**
   * This has the same layout as MessageHeaderWriter. Slots 2, 1, 0 are added in that order, and
   * the long is last in the parameter list but first added.
   */
  public static int writeHeader(a.a.a.a_2 builder, int slot0Value, int slot1Value, long slot2Value) {
    builder.g(3);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  public static void addSlot1(a.a.a.a_2 builder, int slot1) {
    builder.b(1, slot1, 0);
  }

  public static void addSlot0(a.a.a.a_2 builder, int slot0) {
    builder.b(0, slot0, 0);
  }

  public static void addSlot2(a.a.a.a_2 builder, long slot2) {
    builder.a(2, slot2, 0l);
  }

  public static int finish(a.a.a.a_2 builder) {
    int end = builder.a();
    return end;
  }
}
