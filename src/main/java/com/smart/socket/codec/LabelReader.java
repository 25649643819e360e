/*
 * Reads the text string at vtable offset 4 of a little-endian FlatBuffers root table, which
 * parseInto locates and wrapAt binds.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LabelReader extends SocketMessage {
  public static LabelReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new LabelReader());
  }

  public LabelReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static LabelReader parseInto(ByteBuffer buffer, LabelReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  public String getText() {
    String value;
    int field = __offset(4);
    // An absent field yields null, so callers must tell a missing label from an empty one; the
    // string itself lies at the field offset plus bb_pos.
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }
}
