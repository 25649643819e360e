/*
 * Binds a reader to the root table of a little-endian FlatBuffers buffer through parse or
 * parseInto; it only positions the reader and reads no fields.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ConfigRootReader extends SocketMessage {
  public static ConfigRootReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new ConfigRootReader());
  }

  public ConfigRootReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static ConfigRootReader parseInto(ByteBuffer buffer, ConfigRootReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    // Returns the instance passed in, so one reader can be reused across buffers without
    // allocating.
    return table.wrapAt(position, buffer);
  }
}
