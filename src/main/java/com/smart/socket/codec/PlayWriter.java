/*
 * Serializes the play request as a twelve-slot table: video settings, audio settings, three string
 * offsets and a time. All three offsets must be created in the same builder before writePlay
 * begins. The returned table offset still needs builder.finish before the bytes can be sent.
 */
package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

public final class PlayWriter extends SocketMessage {
  /**
   * Twelve slots are used, and startTable receives 12. They are added from 11 down to 0, with the
   * long slot 11 first. Slots 8, 9 and 10 use addOffset, and the other int slots use addInt.
   */
  public static int writePlay(FlatBufferBuilder builder, int videoCodec, int bitrate, int fps, int width, int height, int mode, int sampleRate, int channels, int extraOffset, int urlOffset, int sessionIdOffset, long time) {
    builder.startTable(12);
    // The 8-byte time goes first, so the remaining 4-byte slots need no padding between one
    // another.
    addTime(builder, time);
    addSessionId(builder, sessionIdOffset);
    addUrl(builder, urlOffset);
    addExtra(builder, extraOffset);
    addChannels(builder, channels);
    addSampleRate(builder, sampleRate);
    addMode(builder, mode);
    addHeight(builder, height);
    addWidth(builder, width);
    addFps(builder, fps);
    addBitrate(builder, bitrate);
    addVideoCodec(builder, videoCodec);
    return finish(builder);
  }

  /**
   * Slots 8, 9 and 10 go through addOffset, unlike slots 0 to 7.
   */
  public static void addExtra(FlatBufferBuilder builder, int extraOffset) {
    // An offset of 0 matches the default and leaves the field absent, so passing 0 for extra, url
    // or session id omits that field.
    builder.addOffset(8, extraOffset, 0);
  }

  public static void addBitrate(FlatBufferBuilder builder, int bitrate) {
    builder.addInt(1, bitrate, 0);
  }

  public static void addChannels(FlatBufferBuilder builder, int channels) {
    // Each slot fixes the key a reader uses (4 + 2 × slot). Channels in slot 7 is key 18, and
    // videoCodec in slot 0 is key 4.
    builder.addInt(7, channels, 0);
  }

  public static void addUrl(FlatBufferBuilder builder, int urlOffset) {
    builder.addOffset(9, urlOffset, 0);
  }

  public static void addFps(FlatBufferBuilder builder, int fps) {
    builder.addInt(2, fps, 0);
  }

  public static void addHeight(FlatBufferBuilder builder, int height) {
    builder.addInt(4, height, 0);
  }

  public static void addSampleRate(FlatBufferBuilder builder, int sampleRate) {
    builder.addInt(6, sampleRate, 0);
  }

  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
    builder.addOffset(10, sessionIdOffset, 0);
  }

  public static void addVideoCodec(FlatBufferBuilder builder, int videoCodec) {
    // Every int here defaults to 0, so a zero setting is not stored and reads back as 0 from the
    // absent field.
    builder.addInt(0, videoCodec, 0);
  }

  public static void addWidth(FlatBufferBuilder builder, int width) {
    builder.addInt(3, width, 0);
  }

  public static void addMode(FlatBufferBuilder builder, int mode) {
    builder.addInt(5, mode, 0);
  }

  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(11, time, 0l);
  }

  /**
   * The writer returns this value as is.
   */
  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
}
