/*
 * Serializes a four-slot play/record command holding two flags, a session id string offset and a
 * time.
 */
package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class AvPlayWriter extends SocketMessage {
  /**
   * The two boolean slots pass true as the third argument, where the int and long slots pass 0.
   */
  public static int writeAvPlay(FlatBufferBuilder builder, boolean record, boolean play, int sessionIdOffset, long time) {
    builder.startTable(4);
    addTime(builder, time);
    addSessionId(builder, sessionIdOffset);
    addPlay(builder, play);
    addRecord(builder, record);
    return finish(builder);
  }

  public static void addPlay(FlatBufferBuilder builder, boolean play) {
    // With a default of true, the builder omits a true play or record value and stores only false,
    // unless force-defaults is enabled.
    builder.addBoolean(1, play, true);
  }

  public static void addRecord(FlatBufferBuilder builder, boolean record) {
    builder.addBoolean(0, record, true);
  }

  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
    // An offset of 0 equals the default and leaves the slot absent. A real offset must be created
    // in the builder before startTable.
    builder.addOffset(2, sessionIdOffset, 0);
  }

  /**
   * The long slot 3 is added first in writeAvPlay.
   */
  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(3, time, 0l);
  }

  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
}
