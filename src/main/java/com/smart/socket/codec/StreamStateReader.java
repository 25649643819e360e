/*
 * Reads a table of two ints, a type and a state, from a little-endian FlatBuffers buffer. parse
 * creates a reader and parseInto binds it at the root table. The getters read relative to that
 * table's start, so a reader rebound by parseInto or wrapAt sees only the newest table.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamStateReader extends SocketMessage {
  public static StreamStateReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new StreamStateReader());
  }

  /**
   * Returns this same instance after rebinding, so callers can chain a getter onto it.
   */
  public StreamStateReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * Type uses key 4 and state uses key 6. Both read 0 when absent.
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
   * This mutates the byte order of the caller's buffer and rebinds the given reader.
   */
  public static StreamStateReader parseInto(ByteBuffer buffer, StreamStateReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }
}
