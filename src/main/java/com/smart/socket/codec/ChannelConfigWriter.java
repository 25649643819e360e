package com.smart.socket.codec;

public final class ChannelConfigWriter extends a.a.a.c_2 {
  /**
   * There are eight slots, and builder.g receives 8. The long slot 7 is added first and slot 0
   * last. Slots 3, 4 and 6 go through builder.a with an int, while slots 0, 1, 2 and 5 go through
   * builder.b.
   */
  public static int writeConfig(a.a.a.a_2 builder, int slot0Value, int slot1Value, int slot2Value, int slot3Value, int slot4Value, int slot5Value, int slot6Value, long slot7Value) {
    builder.g(8);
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

  public static void addSlot1(a.a.a.a_2 builder, int slot1) {
    builder.b(1, slot1, 0);
  }

  public static void addSlot4(a.a.a.a_2 builder, int slot4) {
    builder.a(4, slot4, 0);
  }

  /**
   * Unlike every other int slot here, slot 3 passes 1 instead of 0 as the third argument.
   */
  public static void addSlot3(a.a.a.a_2 builder, int slot3) {
    builder.a(3, slot3, 1);
  }

  public static void addSlot2(a.a.a.a_2 builder, int slot2) {
    builder.b(2, slot2, 0);
  }

  public static void addSlot0(a.a.a.a_2 builder, int slot0) {
    builder.b(0, slot0, 0);
  }

  public static void addSlot6(a.a.a.a_2 builder, int slot6) {
    builder.a(6, slot6, 0);
  }

  public static void addSlot5(a.a.a.a_2 builder, int slot5) {
    builder.b(5, slot5, 0);
  }

  public static void addSlot7(a.a.a.a_2 builder, long slot7) {
    builder.a(7, slot7, 0l);
  }

  /**
   * The returned int is what the writer methods hand back to their callers.
   */
  public static int finish(a.a.a.a_2 builder) {
    int end = builder.a();
    return end;
  }
}
