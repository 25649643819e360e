/*
 * Positions a reader on the root table of a little-endian FlatBuffers buffer; parse allocates a
 * fresh reader, while parseInto reuses one.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LabelRootReader extends SocketMessage {
  public static LabelRootReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new LabelRootReader());
  }

  public LabelRootReader wrapAt(int position, ByteBuffer buffer) {
    // Hands the new position and buffer to __reset and returns this, so a rebind can be chained
    // with other calls.
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static LabelRootReader parseInto(ByteBuffer buffer, LabelRootReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }
}
