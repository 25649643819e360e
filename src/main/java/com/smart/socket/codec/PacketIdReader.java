package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PacketIdReader extends SocketMessage {
  public static PacketIdReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new PacketIdReader());
  }

  public PacketIdReader wrapAt(int position, ByteBuffer buffer) {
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
  public static PacketIdReader parseInto(ByteBuffer buffer, PacketIdReader table) {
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
    int field = __offset(4);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }
}
