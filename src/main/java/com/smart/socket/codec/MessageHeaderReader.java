/*
 * Reads a header table from a little-endian FlatBuffers buffer: parseInto locates the root table,
 * wrapAt binds it, and getCode, getLabel and getName read vtable offsets 4, 6 and 8, the first
 * three slots.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MessageHeaderReader extends SocketMessage {
  public static MessageHeaderReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new MessageHeaderReader());
  }

  public MessageHeaderReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static MessageHeaderReader parseInto(ByteBuffer buffer, MessageHeaderReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  public String getName() {
    String value;
    // Name sits in the third slot, after code and label; a missing field gives null.
    int field = __offset(8);
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  public String getLabel() {
    String value;
    int field = __offset(6);
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  public int getCode() {
    int value;
    int field = __offset(4);
    // A missing code reads as 0, the same as an explicitly written 0, so the two cases cannot be
    // told apart.
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }
}
