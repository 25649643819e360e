/*
 * Reads one optional string from a little-endian FlatBuffers root table: parseInto finds the table
 * from the leading offset, wrapAt binds this reader to it, then getName reads vtable slot 4.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChannelNameReader extends SocketMessage {
  public static ChannelNameReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new ChannelNameReader());
  }

  public ChannelNameReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static ChannelNameReader parseInto(ByteBuffer buffer, ChannelNameReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  public String getName() {
    String value;
    int field = __offset(4);
    // A zero field offset means the name was not written, so null is returned rather than an empty
    // string.
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }
}
