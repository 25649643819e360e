package com.smart.socket.codec;

public final class FlagWriter extends a.a.a.c_2 {
  /**
   * The two boolean slots pass true as the third argument, where the int and long slots pass 0.
   */
  public static int writeFlags(a.a.a.a_2 builder, boolean slot0Value, boolean slot1Value, int slot2Value, long slot3Value) {
    builder.g(4);
    addSlot3(builder, slot3Value);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  public static void addSlot1(a.a.a.a_2 builder, boolean slot1) {
    builder.a(1, slot1, true);
  }

  public static void addSlot0(a.a.a.a_2 builder, boolean slot0) {
    builder.a(0, slot0, true);
  }

  public static void addSlot2(a.a.a.a_2 builder, int slot2) {
    builder.b(2, slot2, 0);
  }

  /**
   * The long slot 3 is added first in writeFlags.
   */
  public static void addSlot3(a.a.a.a_2 builder, long slot3) {
    builder.a(3, slot3, 0l);
  }

  public static int finish(a.a.a.a_2 builder) {
    int end = builder.a();
    return end;
  }
}
