/*
 * Reads a sensor request table with an int type under key 4 and a string state under key 6. parse
 * wraps a new reader, while parseInto binds one the caller passes in, so a caller can reuse one
 * instance for many buffers.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SensorRequestReader extends SocketMessage {
  public static SensorRequestReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new SensorRequestReader());
  }

  public SensorRequestReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * This forces little-endian order on the shared buffer, and callers reading other data
   * afterwards see that order.
   */
  public static SensorRequestReader parseInto(ByteBuffer buffer, SensorRequestReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  /**
   * A type of 0 cannot be told apart from an absent one here.
   */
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
   * This returns null rather than an empty string when the field lookup gives 0.
   */
  public String getState() {
    String value;
    int field = __offset(6);
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }
}
