package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetricsReader extends SocketMessage {
  public static MetricsReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new MetricsReader());
  }

  public MetricsReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public int getType() {
    int value;
    int field = __offset(4);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * This switches the caller's buffer to little-endian order without moving its position.
   */
  public static MetricsReader parseInto(ByteBuffer buffer, MetricsReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  /**
   * This returns a value in the range 0 to 65535. A stored short of -1 reads as 65535.
   */
  public int getWidth() {
    int value;
    int field = __offset(8);
    if (field != 0) {
      // stored as an unsigned 16-bit value
      value = ((int) bb.getShort(field + bb_pos)) & 0xFFFF;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * State is a full 32-bit signed read, unlike width and height.
   */
  public int getState() {
    int value;
    int field = __offset(6);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * The mask keeps the result non-negative. A stored short of -32768 reads as 32768.
   */
  public int getHeight() {
    int value;
    int field = __offset(10);
    if (field != 0) {
      // stored as an unsigned 16-bit value
      value = ((int) bb.getShort(field + bb_pos)) & 0xFFFF;
    } else {
      value = 0;
    }
    return value;
  }
}
