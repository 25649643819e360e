package com.smart.socket.codec;

public final class SessionWriter extends a.a.a.c_2 {
  /**
   * Twelve slots are used, and builder.g receives 12. They are added from 11 down to 0, with the
   * long slot 11 first. Slots 8, 9 and 10 use builder.b, and the other int slots use builder.a.
   */
  public static int writeSession(a.a.a.a_2 builder, int slot0Value, int slot1Value, int slot2Value, int slot3Value, int slot4Value, int slot5Value, int slot6Value, int slot7Value, int slot8Value, int slot9Value, int slot10Value, long slot11Value) {
    builder.g(12);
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
   * Slots 8, 9 and 10 go through builder.b, unlike slots 0 to 7.
   */
  public static void addSlot8(a.a.a.a_2 builder, int slot8) {
    builder.b(8, slot8, 0);
  }

  public static void addSlot1(a.a.a.a_2 builder, int slot1) {
    builder.a(1, slot1, 0);
  }

  public static void addSlot7(a.a.a.a_2 builder, int slot7) {
    builder.a(7, slot7, 0);
  }

  public static void addSlot9(a.a.a.a_2 builder, int slot9) {
    builder.b(9, slot9, 0);
  }

  public static void addSlot2(a.a.a.a_2 builder, int slot2) {
    builder.a(2, slot2, 0);
  }

  public static void addSlot4(a.a.a.a_2 builder, int slot4) {
    builder.a(4, slot4, 0);
  }

  public static void addSlot6(a.a.a.a_2 builder, int slot6) {
    builder.a(6, slot6, 0);
  }

  public static void addSlot10(a.a.a.a_2 builder, int slot10) {
    builder.b(10, slot10, 0);
  }

  public static void addSlot0(a.a.a.a_2 builder, int slot0) {
    builder.a(0, slot0, 0);
  }

  public static void addSlot3(a.a.a.a_2 builder, int slot3) {
    builder.a(3, slot3, 0);
  }

  public static void addSlot5(a.a.a.a_2 builder, int slot5) {
    builder.a(5, slot5, 0);
  }

  public static void addSlot11(a.a.a.a_2 builder, long slot11) {
    builder.a(11, slot11, 0l);
  }

  /**
   * The writer returns this value as is.
   */
  public static int finish(a.a.a.a_2 builder) {
    int end = builder.a();
    return end;
  }
}
