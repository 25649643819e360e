/*
 * Serializes a resolution change: fps, bitrate, width and height as ints, a session id string
 * offset and a time. They go into one six-slot table whose offset writeResolution returns.
 */
package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class ResolutionWriter extends SocketMessage {
  /**
   * Six slots are used, with the long slot 5 added first. Only slot 4 goes through addOffset, and
   * slots 0 to 3 use addInt.
   */
  public static int writeResolution(FlatBufferBuilder builder, int fps, int bitrate, int width, int height, int sessionIdOffset, long time) {
    builder.startTable(6);
    // The time goes first because it is the only 8-byte field.
    addTime(builder, time);
    // The session id offset must already exist in the builder, since creating a string after
    // startTable makes the builder throw.
    addSessionId(builder, sessionIdOffset);
    addHeight(builder, height);
    addWidth(builder, width);
    addBitrate(builder, bitrate);
    addFps(builder, fps);
    return finish(builder);
  }

  /**
   * Slot 4 is the one int slot written through addOffset rather than addInt.
   */
  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
    builder.addOffset(4, sessionIdOffset, 0);
  }

  public static void addBitrate(FlatBufferBuilder builder, int bitrate) {
    // All four ints default to 0, so a zero value is not stored and reads back as 0 from the
    // absent slot.
    builder.addInt(1, bitrate, 0);
  }

  public static void addFps(FlatBufferBuilder builder, int fps) {
    builder.addInt(0, fps, 0);
  }

  public static void addWidth(FlatBufferBuilder builder, int width) {
    builder.addInt(2, width, 0);
  }

  public static void addHeight(FlatBufferBuilder builder, int height) {
    builder.addInt(3, height, 0);
  }

  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(5, time, 0l);
  }

  /**
   * The value returned here is passed back unchanged by writeResolution.
   */
  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
}
