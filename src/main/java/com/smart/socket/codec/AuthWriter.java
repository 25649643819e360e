/*
 * Serializes the authentication request as one FlatBuffers table. writeAuth opens an eight-slot
 * table, stores a time, three ints and four string offsets, and closes it. The four offsets must
 * come from strings already created in the same builder before writeAuth starts, because the
 * builder throws if an object is created while a table is open.
 */
package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class AuthWriter extends SocketMessage {
  /**
   * There are eight slots, and startTable receives 8. The long slot 7 is added first and slot 0
   * last. Slots 3, 4 and 6 go through addInt, while slots 0, 1, 2 and 5 go through
   * addOffset.
   */
  public static int writeAuth(FlatBufferBuilder builder, int sessionIdOffset, int tokenOffset, int clientIdOffset, int codecType, int protocolVersion, int appIdOffset, int audioType, long time) {
    builder.startTable(8);
    // The only 8-byte field goes first, which keeps alignment padding down before the 4-byte
    // fields.
    addTime(builder, time);
    addAudioType(builder, audioType);
    addAppId(builder, appIdOffset);
    addProtocolVersion(builder, protocolVersion);
    addCodecType(builder, codecType);
    addClientId(builder, clientIdOffset);
    addToken(builder, tokenOffset);
    addSessionId(builder, sessionIdOffset);
    return finish(builder);
  }

  public static void addToken(FlatBufferBuilder builder, int tokenOffset) {
    builder.addOffset(1, tokenOffset, 0);
  }

  public static void addProtocolVersion(FlatBufferBuilder builder, int protocolVersion) {
    builder.addInt(4, protocolVersion, 0);
  }

  /**
   * Unlike every other int slot here, slot 3 passes 1 instead of 0 as the third argument.
   */
  public static void addCodecType(FlatBufferBuilder builder, int codecType) {
    // The builder skips a value equal to the given default unless force-defaults is on. So a
    // codecType of 1 leaves slot 3 absent, while 0 is stored.
    builder.addInt(3, codecType, 1);
  }

  public static void addClientId(FlatBufferBuilder builder, int clientIdOffset) {
    builder.addOffset(2, clientIdOffset, 0);
  }

  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
    builder.addOffset(0, sessionIdOffset, 0);
  }

  public static void addAudioType(FlatBufferBuilder builder, int audioType) {
    builder.addInt(6, audioType, 0);
  }

  public static void addAppId(FlatBufferBuilder builder, int appIdOffset) {
    builder.addOffset(5, appIdOffset, 0);
  }

  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(7, time, 0l);
  }

  /**
   * The returned int is what the writer methods hand back to their callers.
   */
  public static int finish(FlatBufferBuilder builder) {
    // endTable gives the table's offset inside the builder. builder.finish must still be called
    // with it before the bytes form a complete buffer.
    return builder.endTable();
  }
}
