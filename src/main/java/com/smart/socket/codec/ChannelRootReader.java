/*
 * Finds a little-endian FlatBuffers root table and binds this reader to it; it declares no field
 * getters.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChannelRootReader extends SocketMessage {
  public static ChannelRootReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new ChannelRootReader());
  }

  public ChannelRootReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static ChannelRootReader parseInto(ByteBuffer buffer, ChannelRootReader table) {
    // Changes the byte order of the caller's buffer; the absolute getInt keeps its position, so a
    // stored 12 at position 4 puts the table at 16.
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }
}
