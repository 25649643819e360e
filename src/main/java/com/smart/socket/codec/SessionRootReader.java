/*
 * Finds a little-endian FlatBuffers root table and attaches this reader to it, with parse creating
 * the reader and parseInto filling one the caller supplies.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SessionRootReader extends SocketMessage {
  public static SessionRootReader parse(ByteBuffer buffer) {
    // Treats the buffer's current position as the start of the message, so callers must not have
    // advanced past the root offset.
    return parseInto(buffer, new SessionRootReader());
  }

  public SessionRootReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static SessionRootReader parseInto(ByteBuffer buffer, SessionRootReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }
}
