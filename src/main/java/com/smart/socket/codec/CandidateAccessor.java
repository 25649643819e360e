/*
 * Reads and writes one candidate record. On the write side, writeCandidate opens a six-slot table,
 * adds the time, session id, completed, line index, mid and candidate text, and closes it. The
 * string offsets must already be built in the same builder. On the read side, parse or parseInto
 * binds the reader at the buffer's root, and the getters read slots 0 to 3 by key.
 */
package com.smart.socket.codec;

import com.google.flatbuffers.FlatBufferBuilder;
import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This class mixes instance getters with static slot adders and writeCandidate, so one class both
 * reads and writes this record.
 */
public final class CandidateAccessor extends SocketMessage {
  public static CandidateAccessor parse(ByteBuffer buffer) {
    return parseInto(buffer, new CandidateAccessor());
  }

  public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
    // Slot 4, like the time in slot 5, has no getter in this class, so neither can be read back
    // through it.
    builder.addOffset(4, sessionIdOffset, 0);
  }

  public CandidateAccessor wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * The getters use keys 4, 6, 8 and 10. Strings return null and ints return 0 when the lookup
   * gives 0.
   */
  public int getMLineIndex() {
    int value;
    // Key 8 maps to slot 2 (4 + 2 × 2), the slot that addMLineIndex writes.
    int field = __offset(8);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * This sets little-endian order on the passed buffer, and the order persists after the call.
   */
  public static CandidateAccessor parseInto(ByteBuffer buffer, CandidateAccessor table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  public static void addMLineIndex(FlatBufferBuilder builder, int mLineIndex) {
    builder.addInt(2, mLineIndex, 0);
  }

  public int getCompleted() {
    int value;
    // Key 10 is slot 3, the slot that addCompleted fills.
    int field = __offset(10);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  public String getMid() {
    String value;
    // Key 6 is slot 1, written by addMid.
    int field = __offset(6);
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Slots 2 and 3 go through addInt, while slots 0, 1 and 4 use addOffset.
   */
  public static void addCompleted(FlatBufferBuilder builder, int completed) {
    // A completed value of 0 equals the default and is not stored, yet getCompleted still reads it
    // back as 0.
    builder.addInt(3, completed, 0);
  }

  public static void addMid(FlatBufferBuilder builder, int midOffset) {
    // An offset of 0 equals the default, so the mid field is left out and getMid later returns
    // null.
    builder.addOffset(1, midOffset, 0);
  }

  public String getCandidate() {
    String value;
    // Key 4 is slot 0, written by addCandidate.
    int field = __offset(4);
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  /**
   * Six slots are used, and startTable receives 6. The long slot 5 is added first and slot 0 last.
   * Slots 0, 1 and 4 use addOffset, and slots 2 and 3 use addInt.
   */
  public static int writeCandidate(FlatBufferBuilder builder, int candidateOffset, int midOffset, int mLineIndex, int completed, int sessionIdOffset, long time) {
    builder.startTable(6);
    // The 8-byte time goes ahead of the 4-byte offsets and ints to keep the table's padding small.
    addTime(builder, time);
    addSessionId(builder, sessionIdOffset);
    addCompleted(builder, completed);
    addMLineIndex(builder, mLineIndex);
    addMid(builder, midOffset);
    addCandidate(builder, candidateOffset);
    return finish(builder);
  }

  public static void addCandidate(FlatBufferBuilder builder, int candidateOffset) {
    builder.addOffset(0, candidateOffset, 0);
  }

  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(5, time, 0l);
  }

  /**
   * writeCandidate returns this value unchanged.
   */
  public static int finish(FlatBufferBuilder builder) {
    // The returned offset must be passed to builder.finish before the bytes form a readable
    // buffer.
    return builder.endTable();
  }
}
