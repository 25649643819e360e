/*
 * Wraps the root table of a little-endian FlatBuffers buffer, found from the 32-bit offset at the
 * buffer's current position; it reads no fields.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PacketRootReader extends SocketMessage {
  public static PacketRootReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new PacketRootReader());
  }

  public PacketRootReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static PacketRootReader parseInto(ByteBuffer buffer, PacketRootReader table) {
    // Must come before the getInt, because the root offset is stored little-endian and a
    // big-endian read would give a wrong position.
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }
}
