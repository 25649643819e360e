/*
 * Reads a reply table that carries a single int. parse binds a new reader at the buffer's root,
 * parseInto rebinds an existing one, and getValue reads field slot 0.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AnswerReplyReader extends SocketMessage {
  public static AnswerReplyReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new AnswerReplyReader());
  }

  public AnswerReplyReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * This sets little-endian order on the caller's buffer, and that order stays after the call
   * returns.
   */
  public static AnswerReplyReader parseInto(ByteBuffer buffer, AnswerReplyReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  /**
   * This returns 0 both when the field lookup is 0 and when the stored int is 0.
   */
  public int getValue() {
    int value;
    // Key 4 is slot 0, since keys run 4 + 2 × slot. __offset gives 0 when the table's vtable does
    // not hold that slot.
    int field = __offset(4);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }
}
