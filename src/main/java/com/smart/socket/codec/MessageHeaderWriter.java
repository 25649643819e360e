package com.smart.socket.codec;

/**
 * Each call passes the builder first and returns the int from finish, so several headers can be
 * written through one builder.
 */
public final class MessageHeaderWriter extends a.a.a.c_2 {
  /**
   * The three slots are added in the order 2, 1, 0, with the long slot first. The count passed to
   * builder.g matches the highest slot index plus one.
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
