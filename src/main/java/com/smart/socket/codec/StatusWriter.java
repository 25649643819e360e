package com.smart.socket.codec;

public final class StatusWriter extends a.a.a.c_2 {
  /**
   * Six slots are used, with the long slot 5 added first. Only slot 4 goes through builder.b, and
   * slots 0 to 3 use builder.a.
   */
  public static int writeStatus(a.a.a.a_2 builder, int slot0Value, int slot1Value, int slot2Value, int slot3Value, int slot4Value, long slot5Value) {
    builder.g(6);
    addSlot5(builder, slot5Value);
    addSlot4(builder, slot4Value);
    addSlot3(builder, slot3Value);
    addSlot2(builder, slot2Value);
    addSlot1(builder, slot1Value);
    addSlot0(builder, slot0Value);
    return finish(builder);
  }

  /**
   * Slot 4 is the one int slot written through builder.b rather than builder.a.
   */
  public static void addSlot4(a.a.a.a_2 builder, int slot4) {
    builder.b(4, slot4, 0);
  }

  public static void addSlot1(a.a.a.a_2 builder, int slot1) {
    builder.a(1, slot1, 0);
  }

  public static void addSlot0(a.a.a.a_2 builder, int slot0) {
    builder.a(0, slot0, 0);
  }

  public static void addSlot2(a.a.a.a_2 builder, int slot2) {
    builder.a(2, slot2, 0);
  }

  public static void addSlot3(a.a.a.a_2 builder, int slot3) {
    builder.a(3, slot3, 0);
  }

  public static void addSlot5(a.a.a.a_2 builder, long slot5) {
    builder.a(5, slot5, 0l);
  }

  /**
   * The value returned here is passed back unchanged by writeStatus.
   */
  public static int finish(a.a.a.a_2 builder) {
    int end = builder.a();
    return end;
  }
}
